package com.bosch.de.tt.heathub.mvc.program;

import androidx.core.content.res.ResourcesCompat;

import app.schedule.program.SwitchPointUtils;

import app.heating.schedule.ScheduleRangeBuilder;

import weekview.DayProgramEntry;
import weekview.WeekProgramData;
import weekview.WeekViewListener;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.BusType;
import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.SwitchProgram;
import com.bosch.de.tt.heathub.domain.model.SwitchProgramType;
import com.bosch.de.tt.heathub.domain.model.WeekDay;
import com.bosch.de.tt.heathub.mvc.DialogClickListener;
import com.bosch.de.tt.heathub.mvc.fragment.SimpleListItem;
import com.bosch.de.tt.heathub.mvc.general.PagerController;
import com.bosch.de.tt.heathub.mvc.program.view.ChangeProgramView;
import com.bosch.de.tt.heathub.service.ResourceManagerService;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.util.MapNamesUtils;
import com.bosch.de.tt.heathub.util.TimeUtils;
import com.bosch.tt.boschcontrols.view.BoschTextView;
import com.bosch.tt.icomdata.block.ValueRange;
import com.bosch.tt.icomdata.block.WeekDayUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import switchprogram.ActiveProgramCallback;

import app.dialog.ButtonDialogFragment;
import app.dialog.DialogButton;

import listeners.DialogActionListener;

import app.util.Joiner;

/**
 * {@link ChangeProgramController} allows the user to perform the change program action.
 */
public class ChangeProgramController extends PagerController.PageController
        implements ChangeProgramView.ChangeProgramViewListener {

    /** The information about the circuit. */
    public Circuit circuit;

    /** The current switch program. */
    public SwitchProgram switchProgram;

    /** The offset between the device's time and the phone's time. */
    public long deviceDateOffset;

    /** The {@link ResourceManagerService}. */
    public ResourceManagerService resourceManagerService;

    /** The {@link ChangeProgramView}. */
    public ChangeProgramView programView;

    /** The listener for getting notified about the selection of a radio button. */
    public ChangeProgramControllerListener changeProgramListener;

    /** A handler for executing tasks on the main thread. */
    public Handler handler;

    /** Holds the displayed names for the maybe available switch programs. */
    public HashMap<String, String> displayNames;

    /** The listener to register for listening to week view actions. */
    public WeekViewListener weekViewListener;

    /**
     * Returns a new instance of {@link ChangeProgramController}.
     * 
     * @param circuit The {@link Circuit} for which the switch point should
     *            be displayed.
     * @return The {@link ChangeProgramController}.
     */
    public static ChangeProgramController newInstance(Circuit circuit) {
        // Builds a controller bound to one circuit. The handler uses the main looper, so tasks
        // posted to it run on the UI thread whatever thread posts them.
        ChangeProgramController instance = new ChangeProgramController();
        instance.circuit = circuit;
        instance.resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();
        instance.handler = new Handler(Looper.getMainLooper());
        return instance;
    }

    /**
     * Returns the current {@link SwitchProgram}.
     * 
     * @return The {@link SwitchProgram}.
     */
    public SwitchProgram getCurrentSwitchProgram() {
        return switchProgram;
    }

    @Override
    public String getTitle(Context context) {
        return circuit.getSetName(context);
    }

    /**
     * Renders the week data into the week view.
     * 
     * @param currentDate The current date/time of the week to display.
     */
    public final void renderWeekView(Date currentDate) {

        // Does nothing until onCreateView has built the view; onResume renders again once a
        // program has been loaded.
        if (programView != null) {

            // The change button is made visible before the early return below, so it stays usable
            // while the warning replaces the week grid.
            programView.setChangeProgramButtonVisibility(true);
            if ("HP_OPTIMIZED".equals(switchProgram.getSwitchProgramId())) {
                programView.showWarningMessage(R.string.label_hpoptimized_some_days);
                return;
            }

            SwitchPointUtils switchPointUtils = null;
            // The builder argument depends only on the bus type: 0 for CAN, 1 for every other bus
            // type.
            if (resourceManagerService.systemBusType() == BusType.BUS_TYPE_CAN) {
                switchPointUtils = new ScheduleRangeBuilder(0);
            } else {
                switchPointUtils = new ScheduleRangeBuilder(1);
            }

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(currentDate);

            List<DayProgramEntry> dayEntries = new ArrayList<>();
            for (WeekDay day : WeekDay.values()) {
                ArrayList daySwitchPoints = new ArrayList<>();
                // A program with null or no switch points gives every day an empty list, so
                // getDaySwitchPoints is only asked for days of a non-empty program.
                if (switchProgram != null && switchProgram.getSwitchPoints() != null
                        && !switchProgram.getSwitchPoints().isEmpty()) {
                    daySwitchPoints = switchPointUtils.findPointsForDay(switchProgram, day);
                }

                DayProgramEntry entry = new DayProgramEntry();
                // SETPOINT scales up to 30.0. Level types use the highest level index for both
                // bounds, e.g. 3 level configs give 2. Any other type, or no program, only sets
                // maxLevel to 1.
                if (switchProgram != null && switchProgram.getType() == SwitchProgramType.SETPOINT) {
                    entry.maxValue = 30.0F;
                    entry.maxLevel = 1;
                } else if (switchProgram != null && (switchProgram.getType() == SwitchProgramType.TEMP_LEVEL
                        || switchProgram.getType() == SwitchProgramType.SWITCHPOINT_LEVEL)) {
                    entry.maxValue = switchProgram.getLevelConfigs().size() - 1;
                    entry.maxLevel = switchProgram.getLevelConfigs().size() - 1;
                } else {
                    entry.maxLevel = 1;
                }
                entry.switchPoints = daySwitchPoints;

                // Calendar weeks start on Sunday, WeekDay starts on Monday
                int today = calendar.get(Calendar.DAY_OF_WEEK) - 2;
                // Sunday has DAY_OF_WEEK 1 and so yields -1, which is mapped to SUNDAY's ordinal;
                // Monday (2) yields 0.
                if (today == -1) {
                    today = WeekDay.SUNDAY.ordinal();
                }

                // percentage of the day that has already passed
                float progress = 100.0F;
                // Today's bar is filled by minutes since midnight, e.g. 18:00 gives 1080 * 100 /
                // 1440 = 75.0. Later days get 0, earlier days keep 100.
                if (today == day.ordinal()) {
                    progress = (calendar.get(Calendar.HOUR_OF_DAY) * 60.0F + calendar.get(Calendar.MINUTE))
                            * 100.0F / 1440.0F;
                } else if (day.ordinal() >= today) {
                    progress = 0.0F;
                }
                entry.progress = progress;
                entry.dayName = (String) WeekDayUtils.getTranslatedShortWeekDays().get(day.ordinal());
                new ValueRange(0.0F, 1440.0F);

                // The week view reads the label colour and font resource from these two bundle
                // keys.
                Bundle labelStyle = new Bundle();
                labelStyle.putInt("color", Color.WHITE);
                labelStyle.putInt("font_resource", R.font.sans_bold);
                entry.labelStyle = labelStyle;

                ArrayList<Integer> colors = new ArrayList<>();
                colors.add(Integer.valueOf(R.color.week_program_first));
                colors.add(Integer.valueOf(R.color.week_program_second));

                dayEntries.add(entry);
            }

            // The data holds one entry per WeekDay, in enum order.
            WeekProgramData weekProgramData = new WeekProgramData();
            weekProgramData.days = dayEntries;
            weekProgramData.colorRes = R.color.tbso_text_enabled;
            programView.showWeekProgram(weekProgramData);
        }
    }

    /**
     * Loads the active switch program.
     */
    public void loadData() {

        // The spinner is shown only for the first load; a reload with a program already present
        // keeps the old content on screen.
        if (programView != null && switchProgram == null) {
            programView.showLoading();
        }

        // load switch program
        resourceManagerService.getActiveSwitchProgram(circuit, getPageKey(),
                new ActiveProgramCallback(this, 0));
    }

    /**
     * Returns the page specific key.
     * 
     * @return The page key.
     */
    public final String getPageKey() {
        // The same circuit always gives the same key, so stopLoadingData can remove the request
        // that loadData queued under it.
        return Joiner.join("program_page_controller_", circuit.getCircuitID());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new view is built on each call, so a week view listener set before the view existed is
        // applied here.
        programView = new ChangeProgramView(getContext());
        programView.setListener(this);

        if (weekViewListener != null) {
            programView.setWeekViewListener(weekViewListener);
        }

        return programView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rendering waits until a program is loaded. It uses the phone's time shifted by
        // deviceDateOffset, so "today" and the progress follow the device's clock.
        if (switchProgram != null) {
            renderWeekView(TimeUtils.dateWithSecondsOffset(deviceDateOffset));
        }
    }

    /**
     * Creates the display names map.
     * 
     * @param switchProgramNames The original switch program names.
     */
    public final void loadDisplayNames(List<String> switchProgramNames) {
        // The map is replaced, not merged. Keys are the raw program names and values their display
        // names; duplicate names collapse into one entry.
        displayNames = new HashMap<String, String>();
        for (String switchProgramName : switchProgramNames) {
            displayNames.put(switchProgramName,
                    MapNamesUtils.getSwitchProgramDisplayName(getContext(), switchProgramName));
        }
    }

    /**
     * Stops the data loading.
     */
    public void stopLoadingData() {
        resourceManagerService.removeFromQueue(getPageKey());
    }

    @Override
    public void onChangeProgramButtonPressed(ChangeProgramView changeProgramView) {

        // create dialog
        final ButtonDialogFragment fragment = ButtonDialogFragment.create(getContext(),
                getString(R.string.dialog_caption_change_program));

        // create views
        LinkedList<View> views = new LinkedList<>();

        // create buttons
        final List<DialogButton> buttons = new ArrayList<>(2);
        buttons.add(new DialogButton(getString(R.string.cancel_label), 2,
                new DialogActionListener(fragment, 3)));

        // With no names loaded, null or empty, the dialog shows a message and a confirm button
        // with its own action instead of a radio list.
        if (displayNames == null || displayNames.isEmpty()) {
            TextView message = new BoschTextView(getContext());
            message.setTextColor(Color.WHITE);
            message.setText(R.string.dialog_no_programs_available);
            views.add(message);

            buttons.add(new DialogButton(getString(R.string.ok_label), 1,
                    new DialogActionListener(fragment, 4)));
        } else {
            // set up radiobuttons
            RadioGroup radioGroup = new RadioGroup(getContext());
            radioGroup.setDividerDrawable(getResources().getDrawable(
                    R.drawable.radio_group_divider));
            radioGroup.setShowDividers(RadioGroup.SHOW_DIVIDER_BEGINNING | RadioGroup.SHOW_DIVIDER_MIDDLE
                    | RadioGroup.SHOW_DIVIDER_END);

            // HashMap key order is unspecified, so items are sorted through SimpleListItem before
            // any buttons are built.
            List<String> keySet = new ArrayList<>(displayNames.keySet());

            List<SimpleListItem> listItems = new ArrayList<>();
            for (int i = 0; i < keySet.size(); i++) {
                String keyEntry = keySet.get(i);
                listItems.add(new SimpleListItem(keyEntry, displayNames.get(keyEntry)));
            }
            Collections.sort(listItems);

            for (int i = 0; i < listItems.size(); i++) {
                final SimpleListItem item = listItems.get(i);
                String key = (String) item.getObject();
                String displayName = item.getValue();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        getResources().getDimensionPixelSize(R.dimen.program_dialog_radio_button_height));
                RadioButton radioButton = new RadioButton(getContext());
                // The id equals the item's index in listItems, the same list handed to the confirm
                // listener together with the group.
                radioButton.setId(i);
                radioButton.setLayoutParams(params);
                radioButton.setButtonDrawable(R.drawable.radiobutton_state_white);
                radioButton.setPadding(
                        getResources().getDimensionPixelSize(R.dimen.program_dialog_radio_button_padding),
                        0, 0, 0);
                radioButton.setTextColor(Color.WHITE);
                radioButton.setText(displayName);
                radioButton.setTypeface(ResourcesCompat.getFont(getContext(), R.font.sans_bold));
                radioButton.setTag(item);

                // The active program is preselected. If no key matches, nothing is checked.
                if (switchProgram != null && key.equals(switchProgram.getSwitchProgramId())) {
                    radioButton.setChecked(true);
                }

                radioGroup.addView(radioButton);
            }

            views.add(radioGroup);

            buttons.add(new DialogButton(getString(R.string.ok_label), 1,
                    new DialogClickListener(this, listItems, radioGroup, fragment, 1)));
        }

        fragment.setViews(views);
        fragment.setButtons(buttons);
        fragment.show(getActivity().getFragmentManager(), "change_program_dialog");
    }

    /** Whether a loaded program is reported to the listener; only the page shown reports. */
    public boolean notifyingListener = true;

    public void startNotifyingListener() {
        notifyingListener = true;
    }

    public void stopNotifiyingListener() {
        notifyingListener = false;
    }

    /**
     * Sets the listener for obtaining the switch program.
     * 
     * @param listener The listener.
     */
    public void
            setChangeProgramControllerListener(ChangeProgramControllerListener listener) {
        this.changeProgramListener = listener;
    }

    /**
     * The listener for obtaining the new switch program.
     */
    public interface ChangeProgramControllerListener {

        /**
         * Call back to obtain the new switch program.
         * 
         * @param changeProgramController The {@link ChangeProgramController} which calls this method.
         * @param switchProgram The new switch program.
         */
        void onProgramChanged(ChangeProgramController changeProgramController, SwitchProgram switchProgram);

    }

    /**
     * Sets the offset between the device's time and the phone's time.
     * 
     * @param deviceDate The device date offset.
     */
    public void setDeviceDateOffset(long deviceDate) {
        this.deviceDateOffset = deviceDate;
    }

    /**
     * Sets the {@link WeekViewListener}.
     * 
     * @param weekViewListener The {@link WeekViewListener}.
     */
    public void setWeekViewListener(WeekViewListener weekViewListener) {
        // The listener is stored so onCreateView can apply it to a view created later. It is also
        // passed on at once if the view already exists.
        this.weekViewListener = weekViewListener;

        if (programView != null) {
            programView.setWeekViewListener(weekViewListener);
        }
    }
}
