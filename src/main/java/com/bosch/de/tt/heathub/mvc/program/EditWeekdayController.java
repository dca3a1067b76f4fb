/*
 * Shows one weekday of a switch program as a pager page with a circular dial, and keeps the time
 * and temperature labels in step with the segment under the current time or the user's selection.
 * newInstance fills the fields, onCreateView builds the view and calls displaySwitchProgram, and
 * the dial then calls back through DialListener. On long taps and selection changes,
 * switchPointBuilder turns the dial segments back into SwitchPoint lists, which go to the
 * registered listener. setSwitchProgram swaps both the program and its matching mapper before
 * redrawing.
 */
package com.bosch.de.tt.heathub.mvc.program;

import app.schedule.program.ProgramUtils;
import app.schedule.program.SwitchPointUtils;

import dial.DefaultDialSliderModel;
import dial.DialModels;
import dial.DialListener;

import app.heating.schedule.DayPointMapper;

import dial.SegmentSelection;

import spinner.SpinnerModel;
import spinner.SpinnerSegment;
import spinner.SpinnerView;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bosch.de.tt.controls.circular.dial.DialSlider;
import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.BusType;
import com.bosch.de.tt.heathub.domain.model.CanSwitchProgram;
import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.DHWCircuit;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.domain.model.Setpoint;
import com.bosch.de.tt.heathub.domain.model.SetpointValue;
import com.bosch.de.tt.heathub.domain.model.SwitchPoint;
import com.bosch.de.tt.heathub.domain.model.SwitchProgram;
import com.bosch.de.tt.heathub.domain.model.SystemType;
import com.bosch.de.tt.heathub.domain.model.WeekDay;
import com.bosch.de.tt.heathub.mvc.general.PagerController;
import com.bosch.de.tt.heathub.mvc.program.view.EditWeekdayView;
import com.bosch.de.tt.heathub.service.ResourceManagerService;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.util.TimeUtils;
import com.bosch.de.tt.heathub.util.Utils;
import com.bosch.tt.icomdata.block.WeekDayUtils;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EditWeekdayController extends PagerController.PageController implements DialListener {

    public Circuit circuit;
    public WeekDay weekDay;
    public SwitchProgram switchProgram;
    /**
     * Seconds offset handed to TimeUtils.dateWithSecondsOffset to place the dial's current-time
     * marker.
     */
    public long timeOffset;

    public EditWeekdayView editWeekdayView;

    public ResourceManagerService resourceManagerService;
    /**
     * Chosen from the program's type by pointMapperFor, so it has to be replaced together with
     * switchProgram, as setSwitchProgram does.
     */
    public ProgramUtils switchPointBuilder;

    /**
     * Only fills fields; the view does not exist until onCreateView runs, so nothing is drawn
     * here.
     */
    public static EditWeekdayController newInstance(Circuit circuit, WeekDay weekDay,
            SwitchProgram program, long timeOffset) {
        EditWeekdayController res = new EditWeekdayController();
        res.circuit = circuit;
        res.weekDay = weekDay;
        res.switchProgram = program;
        res.timeOffset = timeOffset;
        res.resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();
        res.switchPointBuilder = pointMapperFor(program);
        return res;
    }

    /**
     * Argument 0 for a CanSwitchProgram and 1 for any other program.
     */
    private static ProgramUtils pointMapperFor(SwitchProgram program) {
        return (program instanceof CanSwitchProgram) ? new DayPointMapper(0) : new DayPointMapper(1);
    }

    @Override
    public void currentTimeChanged(DialSlider dialSlider, Date date, SpinnerSegment segment) {
        // getContext() is null while the page is detached, and the label update is then skipped.
        if (getContext() != null) {
            updateTemperatureText(editWeekdayView.getCurrentSegment());
        }
    }

    /**
     * Builds the dial model for this weekday, sets the current time, starts the live refresh and
     * locks editing when the program is not writeable; a null program leaves the view untouched.
     */
    public void displaySwitchProgram() {
        if (switchProgram != null) {
            DefaultDialSliderModel dialModel = DialModels.fromProgram(getContext(), switchProgram,
                    weekDay, switchPointBuilder);
            editWeekdayView
                    .setModel(dialModel, TimeUtils.dateWithSecondsOffset(timeOffset));
            editWeekdayView.startRefreshing();
            editWeekdayView.setLocked(!switchProgram.isWriteable());
            updateTemperatureText(editWeekdayView.getCurrentSegment());
        }
    }

    @Override
    public String getTitle(Context context) {
        // The translated list is indexed by the enum ordinal, so its order must match the WeekDay
        // declaration order.
        return (String) WeekDayUtils.getTranslatedWeekDays().get(weekDay.ordinal());
    }

    /**
     * Converts a selection in week minutes into day-relative "HH:MM - HH:MM": both ends are
     * snapped to a multiple of selection.step and the model's xRange start is subtracted. For
     * example, start 1935, end 2010, step 15 and range start 1440 give 495 and 570, so the label
     * reads "08:15 - 09:30"; a null selection shows the empty placeholder.
     */
    public final void updateTimeText(SpinnerView spinnerView,
            SegmentSelection selection) {
        String timeText;
        if (selection == null) {
            timeText = getString(R.string.empty_value);
        } else {
            int snapStep = selection.step;
            float roundedStart = Math.round(selection.start / snapStep) * snapStep;
            float start = roundedStart - (Float) spinnerView.getModel().xRange.first;
            float roundedEnd = Math.round(selection.end / snapStep) * snapStep;
            float end = roundedEnd - (Float) spinnerView.getModel().xRange.first;
            int startHour = (int) start / 60;
            int startMin = (int) start % 60;
            int endHour = (int) end / 60;
            int endMin = (int) end % 60;
            // Locale.ENGLISH keeps the digits ASCII whatever the device locale.
            timeText = String.format(Locale.ENGLISH, "%02d:%02d - %02d:%02d",
                    startHour, startMin, endHour, endMin);
        }
        editWeekdayView.setTimeText(timeText);
    }

    @Override
    public void longTappedAtCircularSlider(SpinnerView spinnerView, List<SpinnerSegment> segments,
            Float angle) {
        // Without a listener a long tap does nothing, not even rebuilding the points.
        if (listener != null) {
            // The current segments are converted and reported first, with false so that
            // neighbouring setpoints are not adjusted.
            List<SwitchPoint> points = switchPointBuilder.buildEntries(segments, spinnerView.getModel().color, switchProgram.getSupportedSetpointLevels(), weekDay);
            listener.onSwitchPointsUpdated(points, false);
            // angles count minutes from the start of the week
            int dayMinute = (int) (float) (angle - 1440 * weekDay.ordinal());
            SwitchPoint editedSwitchPoint = switchProgram.getClosestSwitchPoint(weekDay, dayMinute);
            boolean isLastSegmentClockwise = false;
            // Walks backwards to find the last segment starting before the tap; if none does, the
            // direction stays false.
            for (int index = segments.size() - 1; index >= 0; --index) {
                if (segments.get(index).startAngle < angle) {
                    isLastSegmentClockwise = segments.get(index).clockwise;
                    break;
                }
            }
            EditProgramDialogType editProgramDialogType = switchPointBuilder.getEditDialogType(
                    isLastSegmentClockwise, switchProgram.isEmptyDay(weekDay));
            int switchPointTimeRaster = switchProgram.getSwitchPointTimeRaster();
            // The day minute is rounded to the program's raster: with raster 15, minute 427 gives
            // 427 / 15 = 28.47, rounded to 28, so 420.
            int angleRounded = Math.round((angle - 1440 * weekDay.ordinal())
                    / switchPointTimeRaster)
                    * switchPointTimeRaster;
            // On a CAN bus the dialog opens only for taps on a clockwise segment; on other bus
            // types every tap opens it.
            if (resourceManagerService.systemBusType() != BusType.BUS_TYPE_CAN
                    || isLastSegmentClockwise) {
                listener.onLongTapped(this, editedSwitchPoint, weekDay, angleRounded,
                        editProgramDialogType);
            }
        }
    }

    /**
     * Builds a throwaway SwitchPoint from the segment to read its temperature: for SETPOINT
     * programs sweepAngle is the value itself, for TEMP_LEVEL it is an index into the supported
     * setpoint levels.
     */
    public final void updateTemperatureText(SpinnerSegment segment) {
        if (segment != null) {
            Gateway gateway = resourceManagerService.getCurrentGateway();
            // DHW circuits on a CAN heat pump show only the placeholder instead of a temperature.
            if (gateway.getBusType() == BusType.BUS_TYPE_CAN
                    && gateway.getSystemType() == SystemType.SYSTEM_TYPE_HEAT_PUMP
                    && circuit instanceof DHWCircuit) {
                editWeekdayView.setTemperatureText(getString(R.string.empty_value));
                return;
            }
            List<? extends Setpoint> setpoints = switchProgram.getSupportedSetpointLevels();
            SwitchPoint switchPoint = new SwitchPoint();
            // Reduces the week-minute start angle to the minute of the day, e.g. 3300 % 1440 =
            // 420.
            switchPoint.setTime((int) segment.startAngle % 1440);
            switchPoint.setDay(weekDay);
            switch (switchProgram.getType()) {
                case SETPOINT:
                    switchPoint.setSetpoint(new SetpointValue(segment.sweepAngle));
                    break;
                case TEMP_LEVEL:
                    switchPoint.setSetpoint(setpoints.get((int) segment.sweepAngle));
                    break;
                default:
                    break;
            }
            float temperatureFloat = switchPoint.getSetpoint().getMeasurement().getValue();
            if (getContext() != null) {
                String temperatureString;
                // A zero temperature is shown as the empty placeholder, not as "0.0".
                if (Utils.floatsAreEqual(temperatureFloat, 0f)) {
                    temperatureString = getString(R.string.empty_value);
                } else {
                    temperatureString = String.format(Locale.ENGLISH, "%.1f %s",
                            temperatureFloat, getString(R.string.unit_degree));
                }
                editWeekdayView.setTemperatureText(temperatureString);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        editWeekdayView = new EditWeekdayView(getContext());
        // The dial listener is set before displaySwitchProgram, so dial callbacks from setting the
        // model already reach this controller.
        editWeekdayView.setDialSliderListener(this);
        editWeekdayView.setApplyToOtherWeekdaysButtonClickListener(
                v -> listener.onApplyButtonPressed(this, SwitchPointUtils.getSwitchPointsForDay(switchProgram, weekDay)));
        displaySwitchProgram();
        return editWeekdayView;
    }

    @Override
    public void onSegmentEdited(SpinnerView spinnerView, SegmentSelection selection) {
        updateTimeText(spinnerView, selection);
    }

    @Override
    public void onSegmentSelectionChanged(SpinnerView spinnerView,
            SegmentSelection selection) {
        // The apply-to-other-weekdays button is enabled only while no segment is selected.
        editWeekdayView.setApplyButtonEnablity(selection == null);
        if (selection != null) {
            // The live refresh is paused so the current-time marker does not move while a segment
            // is being edited.
            editWeekdayView.stopRefreshing();
            updateTimeText(spinnerView, selection);
            if (listener != null) {
                EditProgramDialogType editDialogType = switchPointBuilder.getEditDialogType(
                        selection.segment.clockwise, switchProgram.isEmptyDay(weekDay));
                listener.onSwitchPointSelected(this,
                        switchProgram.getClosestSwitchPoint(weekDay,
                                (int) (float) (selection.end - 1f - 1440 * weekDay.ordinal())),
                        editDialogType);
            }
        } else {
            // On deselection the refresh resumes, the listener learns nothing is selected, and the
            // edited segments are reported with true so that neighbouring setpoints are updated.
            editWeekdayView.startRefreshing();
            updateTemperatureText(editWeekdayView.getCurrentSegment());
            if (listener != null) {
                listener.onSwitchPointSelected(this, null, null);
            }
            SpinnerModel model = spinnerView.getModel();
            List<SwitchPoint> points = switchPointBuilder.buildEntries(model.segments, model.color,
                    switchProgram.getSupportedSetpointLevels(), weekDay);
            if (listener != null) {
                listener.onSwitchPointsUpdated(points, true);
            }
        }
    }

    /**
     * Callbacks raised toward the hosting screen; the controller skips most of them while no
     * listener is set.
     */
    public interface EditWeekdayViewControllerListener {
        void onSwitchPointSelected(EditWeekdayController owner,
                SwitchPoint switchPoint,
                EditProgramDialogType dialogType);

        void onLongTapped(EditWeekdayController ownerr,
                SwitchPoint switchPoint,
                WeekDay weekDay,
                int minuteOfDay,
                EditProgramDialogType dialogType);

        void onApplyButtonPressed(EditWeekdayController editWeekdayController,
                List<SwitchPoint> switchPoints);

        void onSwitchPointsUpdated(List<SwitchPoint> choices,
                boolean updateNearestNeighbourSetpoints);
    }

    /**
     * Also re-chooses the mapper for the new program's type, then redraws the existing view.
     */
    public void setSwitchProgram(SwitchProgram switchProgram) {
        this.switchProgram = switchProgram;
        this.switchPointBuilder = pointMapperFor(switchProgram);
        displaySwitchProgram();
    }

    public void setListener(EditWeekdayViewControllerListener listener) {
        this.listener = listener;
    }

    public EditWeekdayViewControllerListener listener;
}
