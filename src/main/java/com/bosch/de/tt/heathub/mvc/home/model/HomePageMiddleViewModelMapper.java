/*
 * Turns heating-circuit state into a HomePageMiddleViewModel for the home page's middle wheel.
 * modelFrom picks a source: the switch point active at a given date, the observed value, or a
 * measurement built from both. It then hands that source to fromSetpoint or fromMeasurement. Those
 * build the wheel items, either a temperature ladder or a list of allowed levels. They then find
 * the current value among them with findSelectedIndex and decide revert-button visibility with
 * shouldHideRevertButton. Every method is static and no state is kept between calls.
 */
package com.bosch.de.tt.heathub.mvc.home.model;

import android.content.Context;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.DHWCircuit;
import com.bosch.de.tt.heathub.domain.model.Measurement;
import com.bosch.de.tt.heathub.domain.model.ObservedValue;
import com.bosch.de.tt.heathub.domain.model.Program;
import com.bosch.de.tt.heathub.domain.model.Setpoint;
import com.bosch.de.tt.heathub.domain.model.SupportedValueConfig;
import com.bosch.de.tt.heathub.domain.model.SwitchPoint;
import com.bosch.de.tt.heathub.domain.model.SwitchPointLevelValue;
import com.bosch.de.tt.heathub.domain.model.SwitchProgramType;
import com.bosch.de.tt.heathub.domain.model.TemperatureLevelValue;
import com.bosch.de.tt.heathub.mvc.general.model.ControlItem;
import com.bosch.de.tt.heathub.service.configuration.model.ObservedValueConfigType;
import com.bosch.de.tt.heathub.service.configuration.model.SetpointType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HomePageMiddleViewModelMapper {

    /**
     * Builds temperature items for a measurement. If the value lies within min and max, or an
     * off-state value exists, it emits an optional off item and then one item per step from min to
     * max. Otherwise it emits a single item holding the current value, so an out-of-range reading
     * still shows.
     */
    public static ArrayList buildMeasurementItems(Context context, Circuit circuit, Measurement measurement) {
        Float offStateTemp = measurement.getOffStateValue();
        ArrayList items = new ArrayList<ControlItem<Float>>();

        String format;
        final float freeTemperatureStep = circuit.getFreeTemperatureStep();
        // Uses whole-number labels when the step is integral within 0.001. With step 1.0 the
        // format is "%.0f" and 18 shows as "18"; with step 0.5 it is "%.1f" and 18 shows as
        // "18.0".
        if (Math.abs(freeTemperatureStep - Math.round(freeTemperatureStep)) < 0.001f) {
            format = "%.0f";
        } else {
            format = "%.1f";
        }

        // Because && binds tighter than ||, this reads as (value in range) or (off-state value
        // present).
        if (measurement.getMinValue() <= measurement.getValue() && measurement.getValue() <= measurement.getMaxValue() || offStateTemp != null) {
            if (offStateTemp != null) {
                // The off item comes first, ahead of the ladder, and carries the off-state value
                // as its item so findSelectedIndex can match it.
                items.add(new ControlItem(
                        context.getResources().getString(R.string.com_bosch_tt_icomfort_smarthome_heatingcircuit_timer_program_switchpoint_operating_mode_temp_off),
                        "",
                        offStateTemp));
            }

            // Example: min 5, max 7 and step 0.5 yield 5.0, 5.5, 6.0, 6.5 and 7.0; max is included
            // because the test is <=.
            for (float temperature= measurement.getMinValue(); temperature<=measurement.getMaxValue(); temperature+=circuit.getFreeTemperatureStep()) {
                // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale
                // is.
                String temperatureTwoDigits = String.format(Locale.ENGLISH, format, temperature);
                items.add(new ControlItem(
                        temperatureTwoDigits,
                        context.getResources().getString(R.string.com_bosch_tt_icomfort_temperature_symbol),
                        temperature));
            }
        } else {
            final String text = String.format(Locale.ENGLISH, format, measurement.getValue());
            items.add(new ControlItem(
                    text,
                    context.getResources().getString(R.string.com_bosch_tt_icomfort_temperature_symbol),
                    measurement.getValue()));
        }

        return items;
    }

    /**
     * Emits one item per allowed temperature level, labelled with its display name and carrying
     * the level config as its item. An allowed list that is present but empty falls back to one
     * text-only item with the translated name of the typed level config. A null level, allowed
     * list or selected level yields a single out-of-reach item.
     */
    public static ArrayList buildLevelItems(Context context, SwitchPointLevelValue switchPointLevel) {
        ArrayList items = new ArrayList<ControlItem<SupportedValueConfig>>();
        if (switchPointLevel != null && switchPointLevel.getAllowedActivatedTemperatureLevels() != null && switchPointLevel.getSelectedActivatedTemperatureLevel() != null) {
            List<SupportedValueConfig> allowedActivatedTemperatureLevels = switchPointLevel.getAllowedActivatedTemperatureLevels();
            for (int i=0; i<allowedActivatedTemperatureLevels.size(); i++) {
                items.add(new ControlItem(
                        allowedActivatedTemperatureLevels.get(i).getDisplayName(context),
                        "",
                        allowedActivatedTemperatureLevels.get(i)));
            }
            if (items.isEmpty()) {
                String displayText = switchPointLevel.getTypedLevelConfig().getTranslatedName(context);
                items.add(new ControlItem(displayText));
            }
        } else {
            items.add(new ControlItem(
                    context.getResources().getString(R.string.com_bosch_tt_icomfort_commons_labels_outOfReach)));
        }
        return items;
    }

    /**
     * The selection is matched on the measurement value, so index 0 is used when no item equals
     * it.
     */
    public static HomePageMiddleViewModel fromMeasurement(Context context, Circuit circuit, Program program, ObservedValue observedValue, Measurement measurement) {
        ArrayList items = buildMeasurementItems(context, circuit, measurement);
        int selectedIndex = findSelectedIndex(items, measurement.getValue());
        boolean isRevertButtonHidden = shouldHideRevertButton(program, observedValue);
        return new HomePageMiddleViewModel(items, selectedIndex, isRevertButtonHidden);
    }

    public static HomePageMiddleViewModel fromSetpoint(Context context, Circuit circuit, Program program, ObservedValue observedValue, Setpoint setpoint) {
        // Without a setpoint, level programs get the out-of-reach level list. Other programs get a
        // measurement whose value, min and max are all 0, which takes the in-range branch of
        // buildMeasurementItems.
        if (setpoint == null) {
            if (program != null && (program.getType() == SwitchProgramType.SWITCHPOINT_LEVEL
                    || program.getType() == SwitchProgramType.TEMP_LEVEL)) {
                ArrayList items = buildLevelItems(context, null);
                // The out-of-reach entry's own item is passed as the selection; findSelectedIndex
                // returns 0 when that is null or unmatched.
                int selectedIndex = findSelectedIndex(items, (SupportedValueConfig) ((ControlItem) items.get(0)).getItem());
                boolean isRevertButtonHidden = shouldHideRevertButton(program, observedValue);
                return new HomePageMiddleViewModel(items, selectedIndex, isRevertButtonHidden);
            } else {
                return fromMeasurement(
                        context,
                        circuit,
                        program,
                        observedValue,
                        new Measurement(0, 0, 0, context.getResources().getString(R.string.com_bosch_tt_icomfort_temperature_symbol), false, null));
            }
        }

        // For switch-point-level programs the setpoint must be a SwitchPointLevelValue; its
        // selected activated level is matched against the allowed-level items.
        if (program != null && program.getType() == SwitchProgramType.SWITCHPOINT_LEVEL) {
            SwitchPointLevelValue switchPointLevel = (SwitchPointLevelValue) setpoint;
            ArrayList items = buildLevelItems(context, switchPointLevel);
            int selectedIndex = findSelectedIndex(items, switchPointLevel.getSelectedActivatedTemperatureLevel());
            boolean isRevertButtonHidden = shouldHideRevertButton(program, observedValue);

            return new HomePageMiddleViewModel(items, selectedIndex, isRevertButtonHidden);
        } else if (program != null && program.getType() == SwitchProgramType.TEMP_LEVEL) {
            TemperatureLevelValue tempLevel = (TemperatureLevelValue) setpoint;
            List items;
            // A TYPE_0 setpoint on a DHW circuit shows only an out-of-reach label. With a one-item
            // list, the index found below is always 0.
            if (tempLevel.getType() == SetpointType.TYPE_0 && circuit instanceof DHWCircuit) {
                items = Collections.singletonList(
                        new ControlItem<String>(
                                context.getResources().getString(R.string.com_bosch_tt_icomfort_commons_labels_outOfReach),
                                ""));
            } else {
                items = buildMeasurementItems(context, circuit, tempLevel.getMeasurement());
            }
            int selectedIndex = findSelectedIndex(items, tempLevel.getMeasurement().getValue());
            boolean isRevertButtonHidden = shouldHideRevertButton(program, observedValue);

            return new HomePageMiddleViewModel(items, selectedIndex, isRevertButtonHidden);
        } else {
            // Other program types, and a null program, use the setpoint's measurement directly.
            return fromMeasurement(context, circuit, program, observedValue, setpoint.getMeasurement());
        }
    }

    /**
     * Revert is shown only when an observed value exists, is set, has type TEMPORAR, and a program
     * is present; failing any of these checks hides it.
     */
    public static boolean shouldHideRevertButton(Program program, ObservedValue observedValue) {
        return observedValue == null || !observedValue.isSet() || observedValue.getType() != ObservedValueConfigType.TEMPORAR || program == null;
    }

    /**
     * Linear search using equals on each item's payload. It returns the first match, or 0 when
     * selectedItem is null or nothing matches. Example: items 20.0, 20.5 and 21.0 with Float 20.5
     * give 1.
     */
    public static int findSelectedIndex(List items, Serializable selectedItem) {
        int selectedIndex = 0;
        if (selectedItem != null) {
            for (int i = 0; i < items.size(); i++) {
                if (selectedItem.equals(((ControlItem) items.get(i)).getItem())) {
                    selectedIndex = i;
                    break;
                }
            }
        }

        return selectedIndex;
    }

    public static HomePageMiddleViewModel modelFrom(Context context, Circuit circuit, Program program, ObservedValue observedValue, Date dateTime) {
        SwitchPoint switchPoint;
        boolean dhw = false;
        if (program != null) {
            switchPoint = program.getSwitchPointAtDate(dateTime);
            if (switchPoint != null) {
                Setpoint setpoint = switchPoint.getSetpoint();
                // dhw becomes true only for a TYPE_0 setpoint of the active switch point on a DHW
                // circuit. It then forces the setpoint path even when an observed value exists.
                if (setpoint != null && setpoint.getType() == SetpointType.TYPE_0) {
                    dhw = circuit instanceof DHWCircuit;
                }
            }
        } else {
            switchPoint = null;
        }
        // Order of precedence: the setpoint when there is no observed value or dhw holds, then the
        // observed measurement when it is set, otherwise a built measurement.
        if (observedValue == null || dhw) {
            return fromSetpoint(context, circuit, program, observedValue, switchPoint != null ? switchPoint.getSetpoint() : null);
        } else if (observedValue.isSet() == true) {
            return fromMeasurement(context, circuit, program, observedValue, observedValue.getMeasurement());
        } else {
            // An unset observed value supplies range, unit, writability and states, but the value
            // comes from the active setpoint, or 0 without one. Example: setpoint 21.0 in range 5
            // to 30 selects 21.0 on the ladder.
            float defaultValue = 0;
            if (switchPoint != null && switchPoint.getSetpoint() != null) {
                defaultValue = switchPoint.getSetpoint().getMeasurement().getValue();
            }
            Measurement measurement = new Measurement(
                    defaultValue,
                    observedValue.getMinValue(),
                    observedValue.getMaxValue(),
                    observedValue.getUnit(),
                    observedValue.getMeasurement().isWritable(),
                    observedValue.getStates());
            return fromMeasurement(context, circuit, program, observedValue, measurement);
        }
    }
}
