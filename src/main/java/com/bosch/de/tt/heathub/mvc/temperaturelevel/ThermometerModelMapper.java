/*
 * Turns a program into ThermometerModels, each with a scale of temperature entries and resource
 * ids for its icon and gradient colours. For a LevelValueProgram each writable level gets a model,
 * and on heating circuits outside a CAN bus its range is bounded by the neighbouring levels. For a
 * SwitchProgram the switch points are grouped by week day, each day starting with the point
 * carried over from an earlier day where needed, and each point gets a titled model. Any other
 * program yields null.
 */
package com.bosch.de.tt.heathub.mvc.temperaturelevel;

import thermometer.TemperatureEntry;

import android.content.Context;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.BusType;
import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.DHWCircuit;
import com.bosch.de.tt.heathub.domain.model.HeatingCircuit;
import com.bosch.de.tt.heathub.domain.model.LevelValueProgram;
import com.bosch.de.tt.heathub.domain.model.Measurement;
import com.bosch.de.tt.heathub.domain.model.Program;
import com.bosch.de.tt.heathub.domain.model.Setpoint;
import com.bosch.de.tt.heathub.domain.model.SetpointLevel;
import com.bosch.de.tt.heathub.domain.model.SwitchPoint;
import com.bosch.de.tt.heathub.domain.model.SwitchProgram;
import com.bosch.de.tt.heathub.domain.model.WeekDay;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.service.configuration.model.TypedLevelConfig;
import com.bosch.tt.icomdata.block.WeekDayUtils;
import com.bosch.tt.icomdata.util.TimeUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ThermometerModelMapper {

    /**
     * Builds the scale: an optional off entry first, then one entry per step from minValue up to
     * maxValue inclusive. With min 15, max 17 and step 0.5 it yields 15, 15.5, 16, 16.5 and 17.
     * step must be positive for the loop to end, and a min above max gives no numeric entries.
     */
    public static ArrayList<TemperatureEntry> createItems(
            Measurement measurement, float minValue, float maxValue, String unit, float step, Context context) {
        final Float offStateValue = measurement.getOffStateValue();
        // Prints at most one decimal, so 21.0 becomes "21" and 21.5 becomes "21.5" (with the
        // locale's separator) before the unit is appended.
        NumberFormat formatter = new DecimalFormat("0.#");
        ArrayList<TemperatureEntry> items = new ArrayList<>();
        if (offStateValue != null) {
            items.add(new TemperatureEntry(
                    context.getResources().getString(R.string.heating_water_mode_off),
                    offStateValue,
                    true));
        }
        for (float value = minValue; value <= maxValue; value += step) {
            items.add(new TemperatureEntry(formatter.format(value) + unit, value, false));
        }
        // label the first and last entries and the multiples of five in between
        if (!items.isEmpty()) {
            items.get(0).labeled = true;
            items.get(items.size() - 1).labeled = true;
            int size = items.size();
            // Indices 1 and size-2 are never checked, so a multiple of five right beside an end
            // stays unlabeled. From 18 to 26 in steps of 1 (nine entries), indices 2 to 6 hold 20
            // to 24, so only 20 is labeled besides 18 and 26; 25 at index 7 is not.
            for (int index = 2; index < size - 2; index++) {
                float temperature = items.get(index).value;
                if (temperature % 5 == 0) {
                    items.get(index).labeled = true;
                }
            }
        }
        return items;
    }

    /**
     * Returns the colour id used as the gradient's high end; a type without a case gives 0.
     */
    public static int getSetpointLabelRes(Setpoint setpoint) {
        switch (setpoint.getType()) {
            case TYPE_0:
                return R.color.setpoint_label_type0;
            case TYPE_2:
                return R.color.setpoint_label_type2;
            case TYPE_3:
                return R.color.setpoint_label_type3;
            case FREE:
                return R.color.setpoint_label_free;
        }
        return 0;
    }

    /**
     * Icons are chosen only on an EMS1 bus and not for DHW circuits; everywhere else, and for
     * types without a case, it returns 0, meaning no icon. With at most two supported levels
     * TYPE_0 is blue and TYPE_2 orange; with more, TYPE_0 is green and TYPE_2 blue, while TYPE_3
     * is always orange.
     */
    public static int getSetpointIconRes(Setpoint setpoint, Circuit circuit) {
        if (ServiceFactory.getInstance()
                .getResourceManagerService()
                .systemBusType() == BusType.BUS_TYPE_EMS1 && !(circuit instanceof DHWCircuit)) {
            final List<TypedLevelConfig> levelConfigs = ServiceFactory.getInstance()
                    .getConfigurationService()
                    .getSupportedLevels(circuit);
            switch (setpoint.getType()) {
                case TYPE_0:
                    return levelConfigs.size() <= 2 ? R.drawable.ic_temperature_blue : R.drawable.ic_temperature_green;
                case TYPE_2:
                    return levelConfigs.size() <= 2 ? R.drawable.ic_temperature_orange : R.drawable
                            .ic_temperature_blue;
                case TYPE_3:
                    return R.drawable.ic_temperature_orange;
            }
        }
        return 0;
    }

    /**
     * Returns the colour id for the gradient's low end; 0 for types without a case.
     */
    public static int getSetpointColorRes(Setpoint setpoint) {
        switch (setpoint.getType()) {
            case TYPE_0:
                return R.color.thermometerStartEco;
            case TYPE_2:
                return R.color.thermometerStartNormal;
            case TYPE_3:
                return R.color.thermometerStartBoost;
            case FREE:
                return R.color.setpoint_label_type3;
        }
        return 0;
    }

    /**
     * Returns an empty list when no switch point qualifies, and null for program types other than
     * the two handled.
     */
    public static List<ThermometerModel> getThermometerModels(Program program, Circuit circuit, Context context) {
        if (program instanceof LevelValueProgram) {
            LevelValueProgram loopMode = (LevelValueProgram) program;
            List<ThermometerModel> models = new ArrayList<>();
            List<SwitchPoint> switchPoints = loopMode.getSwitchPoints();
            for (SwitchPoint switchPoint : switchPoints) {
                Setpoint setpoint = switchPoint.getSetpoint();
                // Only writable level setpoints become models; the rest are skipped.
                if (!(setpoint instanceof SetpointLevel)) {
                    continue;
                }
                SetpointLevel setpointLevel = (SetpointLevel) setpoint;
                final Measurement setpointLevelMeasurement = setpointLevel.getMeasurement();
                if (setpointLevelMeasurement == null || !setpointLevelMeasurement.isWritable()) {
                    continue;
                }

                final float step = circuit.getFreeTemperatureStep();

                float minValue;
                List<SetpointLevel> levels = loopMode.getSetpointLevels();
                BusType busType = ServiceFactory.getInstance()
                        .getResourceManagerService()
                        .systemBusType();
                float valueOfLevel = setpointLevel.getMeasurement().getValue();
                // Here the levels are kept in order. The lower bound is one step above the next
                // lower level in sorted order, but not below the level's own minimum. With a lower
                // level at 18, step 0.5 and a minimum of 10 it is 18.5. The lowest level uses its
                // minimum.
                if (circuit instanceof HeatingCircuit && busType != BusType.BUS_TYPE_CAN) {
                    List<SetpointLevel> orderedLevelList = new ArrayList<>(levels);
                    Collections.sort(orderedLevelList);
                    int index = orderedLevelList.indexOf(setpointLevel);
                    minValue = (index > 0)
                            ? Math.max(
                            orderedLevelList.get(index - 1).getMeasurement().getValue() + step,
                            setpointLevel.getMeasurement().getMinValue())
                            : setpointLevel.getMeasurement().getMinValue();
                } else {
                    // Elsewhere the measurement minimum is used, lowered to the current value if
                    // needed so that value stays within range.
                    minValue = Math.min(setpointLevel.getMeasurement().getMinValue(), valueOfLevel);
                }
                float maxValue;
                levels = loopMode.getSetpointLevels();
                busType = ServiceFactory.getInstance().getResourceManagerService().systemBusType();
                valueOfLevel = setpointLevel.getMeasurement().getValue();
                // The upper bound is the next higher level in sorted order minus one step, but
                // never below the current value. With a next level of 22 and step 0.5 it is 21.5.
                // The highest level uses its measurement maximum.
                if (circuit instanceof HeatingCircuit && busType != BusType.BUS_TYPE_CAN) {
                    List<SetpointLevel> orderedLevelList = new ArrayList<>(levels);
                    Collections.sort(orderedLevelList);
                    int index = orderedLevelList.indexOf(setpointLevel);
                    maxValue = (index < orderedLevelList.size() - 1)
                            ? Math.max(orderedLevelList.get(index + 1).getMeasurement().getValue() - step,
                            setpointLevel.getMeasurement().getValue())
                            : setpointLevel.getMeasurement().getMaxValue();
                } else {
                    // Mirrors the lower bound: the measurement maximum, raised to the current
                    // value if needed.
                    maxValue = Math.max(setpointLevel.getMeasurement().getMaxValue(), valueOfLevel);
                }

                String unit = setpointLevel.getMeasurement().getUnit();
                String title = setpointLevel.getTypedLevelConfig().getTranslatedName(context);
                int setpointIcon = getSetpointIconRes(setpointLevel, circuit);
                int setpointGradientColor = getSetpointColorRes(setpointLevel);
                int gradientHighColor = getSetpointLabelRes(setpointLevel);

                ArrayList<TemperatureEntry> items = createItems(
                        switchPoint.getSetpoint().getMeasurement(), minValue, maxValue, unit, step, context);
                // The model gets a clone of the switch point, so edits made through the view
                // change the copy; the controller copies the value back into the program.
                models.add(
                        new ThermometerModel(
                                switchPoint.clone(), title, setpointIcon, setpointGradientColor, gradientHighColor, items));
            }
            return models;
        } else if (program instanceof SwitchProgram) {
            SwitchProgram switchProgram = (SwitchProgram) program;
            List<SwitchPoint> rawSwitchPoints = switchProgram.getSwitchPoints();
            // Works on clones, so these models never share switch points with the program.
            List<SwitchPoint> switchPoints = new ArrayList<>();
            for (SwitchPoint switchPoint : rawSwitchPoints) {
                SwitchPoint switchPointCopy = switchPoint.clone();
                switchPoints.add(switchPointCopy);
            }
            final List<ThermometerModel> arrayList = new ArrayList<>();
            // Relies on MONDAY being the first WeekDay, since the backward walk below wraps from
            // MONDAY to SUNDAY and otherwise subtracts one from the ordinal.
            for (int i = 0; i < WeekDay.values().length; ++i) {
                final WeekDay currentDay = WeekDay.values()[i];
                List<SwitchPoint> currentDayList = new ArrayList<SwitchPoint>();
                if (!switchPoints.isEmpty()) {
                    for (SwitchPoint switchPoint : switchPoints) {
                        if (switchPoint.getDay() == currentDay) {
                            currentDayList.add(switchPoint);
                        }
                    }
                    // overflow: timer that started on day -1 goes over midnight to my current day
                    if (currentDayList.isEmpty() || currentDayList.get(0).getTime() != 0) {
                        WeekDay day = currentDay;
                        SwitchPoint lastMissingPoint = null;
                        do {
                            day = (day == WeekDay.MONDAY) ? WeekDay.SUNDAY : WeekDay.values()[day.ordinal() - 1];
                            List<SwitchPoint> previousDayList = new ArrayList<>();
                            for (SwitchPoint switchPoint : switchPoints) {
                                if (switchPoint.getDay() == day) {
                                    previousDayList.add(switchPoint);
                                }
                            }
                            if (!previousDayList.isEmpty()) {
                                lastMissingPoint = previousDayList.get(previousDayList.size() - 1);
                            }
                        } while (lastMissingPoint == null);
                        // top display has to have starting time of 0
                        final List<SwitchPoint> completeDisplayList = new ArrayList<>();
                        completeDisplayList.add(lastMissingPoint);
                        completeDisplayList.addAll(currentDayList);
                        currentDayList = completeDisplayList;
                    }
                }

                for (SwitchPoint switchPoint : currentDayList) {

                    // Switch-program scales span the measurement's own range, with no neighbour
                    // bounds.
                    float minValue = switchPoint.getSetpoint().getMeasurement().getMinValue();
                    float maxValue = switchPoint.getSetpoint().getMeasurement().getMaxValue();
                    String unit = switchPoint.getSetpoint().getMeasurement().getUnit();
                    String title = "";
                    // week label:
                    title +=
                            WeekDayUtils.getTranslatedShortWeekDays().get(currentDay.ordinal()) + ", ";
                    // time start time:
                    title += switchPoint.getDay() == currentDay ?
                            TimeUtils.timeToStringDate(switchPoint.getTime()) : TimeUtils.timeToStringDate(0);
                    // end day and time
                    title += " - ";
                    // The end time comes from the following point in the full list, wrapping from
                    // the last to the first. If that point falls on another day, the end shows
                    // time 0 instead of the point's own time.
                    int nextPointPosition = switchPoints.indexOf(switchPoint);
                    if (nextPointPosition == switchPoints.size() - 1) {
                        nextPointPosition = 0;
                    } else {
                        nextPointPosition++;
                    }
                    SwitchPoint nextPoint = switchPoints.get(nextPointPosition);
                    if (currentDay != nextPoint.getDay()) {
                        title += TimeUtils.timeToStringDate(0);
                    } else {
                        title += TimeUtils.timeToStringDate(nextPoint.getTime());
                    }
                    int setpointIcon = getSetpointIconRes(switchPoint.getSetpoint(), circuit);
                    int setpointGradientColor = getSetpointColorRes(switchPoint.getSetpoint());
                    int gradientHighColor = getSetpointLabelRes(switchPoint.getSetpoint());
                    final float step = circuit.getFreeTemperatureStep();
                    List<TemperatureEntry> items =
                            createItems(switchPoint.getSetpoint().getMeasurement(), minValue, maxValue, unit, step, context);
                    // Unlike the level branch, these models keep the cloned switch point itself,
                    // the same object used above for looking up end times.
                    arrayList.add(new ThermometerModel(switchPoint, title, setpointIcon, setpointGradientColor,
                            gradientHighColor, items));
                }
            }
            return arrayList;
        } else {
            return null;
        }
    }
}
