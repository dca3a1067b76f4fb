/*
 * A controller that edits a circuit's switch program one weekday at a time. onCreate reads the
 * circuit, program, starting day and time offset from the intent, builds one EditWeekdayController
 * per WeekDay from the same circuit, switchProgram and timeOffset, and pages them in a view pager.
 * The child controllers report long taps, selections, edited point lists and apply requests back
 * through the listener methods below. Those methods store the selected point, index and day in
 * fields that the later dialog and action-bar handlers read. Edits are written into switchProgram
 * and saved through the resource manager service, and limit exceptions are shown as warning
 * dialogs.
 */
package com.bosch.de.tt.heathub.mvc.program;

import app.controller.DispatchClickListener;

import app.core2.SwitchTask;

import androidx.core.content.res.ResourcesCompat;

import app.dialog.ButtonDialogFragment;
import app.dialog.DialogButton;

import picker.ValuePicker;

import android.app.DialogFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bosch.de.tt.controls.pager.navigator.PagerNavigator;
import com.bosch.de.tt.controls.viewpager.BoschViewPager;
import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.Setpoint;
import com.bosch.de.tt.heathub.domain.model.SetpointLevel;
import com.bosch.de.tt.heathub.domain.model.SwitchPoint;
import com.bosch.de.tt.heathub.domain.model.SwitchProgram;
import com.bosch.de.tt.heathub.domain.model.SwitchProgramType;
import com.bosch.de.tt.heathub.domain.model.WeekDay;
import com.bosch.de.tt.heathub.exception.EvlazoException;
import com.bosch.de.tt.heathub.exception.MaxNumberPerDayReachedException;
import com.bosch.de.tt.heathub.exception.MaxNumberPerWeekReachedException;
import com.bosch.de.tt.heathub.mvc.EvlaZoController;
import com.bosch.de.tt.heathub.mvc.DialogClickListener;
import com.bosch.de.tt.heathub.mvc.fragment.ActionBarFragment;
import com.bosch.de.tt.heathub.mvc.fragment.MainBtnType;
import com.bosch.de.tt.heathub.mvc.general.PagerController;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.util.Constants;
import com.bosch.tt.boschcontrols.view.BoschTextView;
import com.bosch.tt.icomdata.block.WeekDayUtils;
import com.viewpagerindicator.CirclePageIndicator;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import callbacks.ControllerCallback;

import clicks.OptionClickListener;

import listeners.DialogActionListener;

/**
 * The {@link EditProgramController} handles the controller functionality for the switch point list.
 */
public class EditProgramController extends EvlaZoController
        implements EditWeekdayController.EditWeekdayViewControllerListener {

    /** The intent key for passing the command line param circuit object. */
    public static final String EXTRA_NAME_CIRCUIT = "circuit";

    /** The intent key for passing the command line param switch program. */
    public static final String EXTRA_NAME_SWITCH_PRGORAM = "switch_program";

    /** The intent key for passing the current week day. */
    public static final String EXTRA_NAME_CURRENT_WEEK_DAY = "current_week_day";
    
    /** The intent key for passing the time offset. */
    public static final String EXTRA_NAME_TIME_OFFSET = "time_offset";

    /** The {@link Circuit} for which the switch point list should be displayed. */
    public Circuit circuit;

    /** The switch program. */
    public SwitchProgram switchProgram;

    /** The {@link PagerController}. */
    public PagerController pagerController;

    /** The {@link BoschViewPager}. */
    public BoschViewPager pager;

    /** The current week day. */
    public WeekDay currentWeekDay;

    /** The selected switchpoint. */
    public SwitchPoint selectedSwitchPoint;

    /** The selected index. */
    public int selectedIndex;

    /** The selected week day. */
    public WeekDay selectedWeekDay;

    /** The list of controllers. */
    public ArrayList controllerList;

    /** The time offset. */
    public long timeOffset;

    @Override
    public MainBtnType configureMainBtnType() {
        return MainBtnType.PROGRAM;
    }

    /**
     * onCreate calls this before any findViewById, so the pager, navigator and indicator lookups
     * depend on it having run.
     */
    @Override
    public void inflateLayout() {

        // specific layout loading is needed for referencing it by id
        getLayoutInflater().inflate(R.layout.activity_program_page, (ViewGroup) findViewById(R.id.main_ll_frame));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When dataIsValid is false, nothing below runs, so circuit, switchProgram, pager and
        // controllerList keep their default values.
        if (dataIsValid) {

            inflateLayout();

            showBackButton(true);

            // load circuit
            circuit = (Circuit) getIntent().getSerializableExtra(EXTRA_NAME_CIRCUIT);
            // set switch program
            switchProgram = (SwitchProgram) getIntent().getSerializableExtra(EXTRA_NAME_SWITCH_PRGORAM);

            // This day selects the first pager page; onSwitchPointsUpdated writes to the day on
            // screen.
            currentWeekDay = (WeekDay) getIntent().getSerializableExtra(EXTRA_NAME_CURRENT_WEEK_DAY);

            // Defaults to 0 when the intent carries no offset.
            timeOffset = getIntent().getLongExtra(EXTRA_NAME_TIME_OFFSET, 0);

            pagerController = new PagerController(this, getSupportFragmentManager());

            setHeader(circuit.getSetName(this), R.drawable.header_slide_indicator_program_edit);

            // create child controllers
            controllerList = new ArrayList<>(WeekDay.values().length);

            // WeekDay order fixes page order, so page i is WeekDay.values()[i].
            // setCurrentItem(currentWeekDay.ordinal()) below and onSwitchPointsUpdated both depend
            // on this mapping.
            for (WeekDay weekDay : WeekDay.values()) {

                // create edit program view controllers
                EditWeekdayController controller = EditWeekdayController.newInstance(circuit, weekDay, switchProgram, timeOffset);
                // Each child reports long taps, selections, edited points and apply requests back
                // to this controller through the EditWeekdayViewControllerListener callbacks.
                controller.setListener(this);
                controllerList.add(controller);
            }
            pagerController.setControllers(controllerList);

            // add viewpager and indicator for selected day
            PagerNavigator navigator =
                    (PagerNavigator) this.findViewById(R.id.view_indicator_navigator);
            CirclePageIndicator indicator =
                    (CirclePageIndicator) this.findViewById(R.id.view_indicator);
            pager =
                    (BoschViewPager) this.findViewById(R.id.view_pager);

            // The adapter, the start page and the navigator and indicator are attached only when
            // the layout provides the pager.
            if (pager != null) {
                pager.setAdapter(pagerController);
                // Because the controllers were added in WeekDay order, the ordinal of the intent's
                // day is the index of that day's page.
                pager.setCurrentItem(currentWeekDay.ordinal());
                // set left- and rightClickedListener
                navigator.setViewPager(pager);
                indicator.setViewPager(pager);
            }
        }
    }

    /**
     * Maps action bar buttons to the edit flows. The remove and edit handlers act on the
     * selectedSwitchPoint stored by the last onLongTapped or onSwitchPointSelected.
     */
    @Override
    public void onActionBarAction(final ActionBarFragment.ActionBarAction action) {

        switch (action) {

            case BACK_PRESSED:
                // Routes through the back dispatcher, the same path the system back key takes.
                getOnBackPressedDispatcher().onBackPressed();
                break;

            case REMOVE_PRESSED:

                // delete segment
                showDeleteSegmentDialog();
                break;

            // The chosen setpoint is delivered to the ControllerCallback built with this
            // controller and code 2.
            case EDIT_PRESSED:

                // edit segment
                showSetpointDialog(getString(R.string.dialog_content_edit_temperature),
                        new ControllerCallback(this, 2));
                break;

            default:
                // Actions not handled here go to the base controller.
                super.onActionBarAction(action);
        }
    }

    /**
     * Records which point, index and day were long-tapped, then shows the options of the given
     * dialog type as tappable rows. Each row hands this controller, its option and the dialog to
     * an OptionClickListener.
     */
    @Override
    public void onLongTapped(EditWeekdayController editProgramViewController, SwitchPoint selectedSwitchPoint,
            WeekDay selectedWeekDay, int selectedIndex, EditProgramDialogType type) {

        this.selectedSwitchPoint = selectedSwitchPoint;
        this.selectedIndex = selectedIndex;
        this.selectedWeekDay = selectedWeekDay;

        List<Integer> options = type.getOptions();
        // create dialog
        final ButtonDialogFragment fragment = ButtonDialogFragment.create(this,
                getString(R.string.dialog_caption_action_selection));

        // set up option views
        LinearLayout optionLayout = new LinearLayout(this);
        optionLayout.setDividerDrawable(getResources().getDrawable(
                R.drawable.radio_group_divider));
        // These SHOW_DIVIDER flags belong to LinearLayout and are reached through its RadioGroup
        // subclass, so they apply to this plain LinearLayout as well.
        optionLayout.setShowDividers(RadioGroup.SHOW_DIVIDER_BEGINNING | RadioGroup.SHOW_DIVIDER_MIDDLE
                | RadioGroup.SHOW_DIVIDER_END);
        optionLayout.setOrientation(LinearLayout.VERTICAL);
        // The same params object is passed to every addView below, so all option rows get the same
        // full width and fixed height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.program_dialog_check_button_height));
        for (final Integer option : options) {
            BoschTextView optionView = new BoschTextView(this);
            optionView.setTextColor(Color.WHITE);
            // The option is an Integer, which unboxes to setText(int), so each option value is
            // used as a string resource id.
            optionView.setText(option);
            optionView.setGravity(Gravity.CENTER_VERTICAL);
            optionView.setOnClickListener(new OptionClickListener(this, option, fragment, 3));
            optionLayout.addView(optionView, params);
        }

        // create view list
        List<View> viewList = Collections.<View>singletonList(optionLayout);

        // create buttons
        List<DialogButton> buttonList = Collections.singletonList(new DialogButton(getString(R.string.cancel_label),
                2, new DialogActionListener(fragment, 8)));

        // show dialog
        fragment.setViews(viewList);
        fragment.setButtons(buttonList);
        fragment.show(getFragmentManager(), "switch_point_option_dialog");
    }

    /**
     * Stores the new selection, where null clears it, then shows or hides the edit options and
     * locks or unlocks paging to match.
     */
    @Override
    public void onSwitchPointSelected(EditWeekdayController editProgramViewController,
            SwitchPoint selectedSwitchPoint, EditProgramDialogType type) {
        this.selectedSwitchPoint = selectedSwitchPoint;
        applyEditMode(type);
    }

    /**
     * Executes action for selected switch point.
     * 
     * @param editProgramDialogType The type of edit dialog.
     */
    public final void applyEditMode(EditProgramDialogType editProgramDialogType) {
        // While a point is selected, the edit options are shown and swiping is disabled, so the
        // selection stays on its own day's page. Clearing the selection hides the options and
        // re-enables swiping between days.
        if (selectedSwitchPoint != null) {
            // CAN_EMPTY_DAY passes false and every other dialog type passes true.
            showProgramEditOptions(editProgramDialogType == EditProgramDialogType.CAN_EMPTY_DAY
                    ? false : true);
            pager.setPagingEnabled(false);
        } else {
            hideProgramOptions();
            pager.setPagingEnabled(true);
        }
    }

    /**
     * Shows a dialog for editing a setpoint.
     * 
     * @param text The text for the dialog.
     * @param callback The {@link Callback}.
     */
    public final void showSetpointDialog(String text, final Callback callback) {
        // Level programs get a radio list of levels and SETPOINT programs get a temperature
        // picker. Any other program type shows no dialog.
        if (switchProgram.getType() == SwitchProgramType.TEMP_LEVEL
                || switchProgram.getType() == SwitchProgramType.SWITCHPOINT_LEVEL) {

            final ButtonDialogFragment fragment = ButtonDialogFragment.create(this, text);

            // set up radiobuttons
            final RadioGroup radioGroup = new RadioGroup(this);
            radioGroup.setDividerDrawable(getResources().getDrawable(
                    R.drawable.radio_group_divider));
            radioGroup.setShowDividers(RadioGroup.SHOW_DIVIDER_BEGINNING | RadioGroup.SHOW_DIVIDER_MIDDLE
                    | RadioGroup.SHOW_DIVIDER_END);

            final List<SetpointLevel> levelConfigList = switchProgram.getSupportedSetpointLevels();
            for (int i = 0; i < levelConfigList.size(); i++) {
                SetpointLevel levelConfig = levelConfigList.get(i);
                // A level is offered when no point is selected, or when the selected point holds a
                // SetpointLevel with a different level. If the selected point holds a setpoint
                // that is not a SetpointLevel, no level is offered.
                if (selectedSwitchPoint == null || (selectedSwitchPoint.getSetpoint() instanceof SetpointLevel
                        && ((SetpointLevel) selectedSwitchPoint.getSetpoint()).getTypedLevelConfig()
                                != levelConfig.getTypedLevelConfig())) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            getResources().getDimensionPixelSize(R.dimen.program_dialog_radio_button_height));
                    RadioButton radioButton = new RadioButton(this);
                    // The id is the level's index in levelConfigList, which is also handed to
                    // DialogClickListener, not the button's position in the group.
                    radioButton.setId(i);
                    radioButton.setLayoutParams(params);
                    radioButton.setButtonDrawable(R.drawable.radiobutton_state_white);
                    radioButton
                            .setPadding(getResources().getDimensionPixelSize(R.dimen.program_dialog_radio_button_padding),
                                    0, 0, 0);
                    radioButton.setTextColor(Color.WHITE);
                    radioButton.setText(levelConfig.getTypedLevelConfig().getTranslatedName(this));
                    radioButton.setTypeface(ResourcesCompat.getFont(this, R.font.sans_bold));
                    // Every added button is checked, but a RadioGroup unchecks the previous button
                    // whenever a checked one is added, so only the last one added stays checked.
                    radioButton.setChecked(true);
                    // Inserting at index 0 reverses the order. For example, with levels 0, 1 and 2
                    // all offered, the group reads 2, 1, 0 from the top, and level 2, added last,
                    // is the checked one.
                    radioGroup.addView(radioButton, 0);
                }
            }

            // create buttons
            List<DialogButton> buttonList = Arrays.asList(new DialogButton(getString(R.string.cancel_label),
                    2, new DialogActionListener(fragment, 6)),
                    new DialogButton(getString(R.string.ok_label),
                            1, new DialogClickListener(callback, levelConfigList, radioGroup, fragment, 4)));
            fragment.setButtons(buttonList);

            List<View> viewList = new LinkedList<>();
            viewList.add(radioGroup);
            // show dialog
            fragment.setViews(viewList);
            fragment.show(getFragmentManager(), "temperature_level_dialog");
        } else if (switchProgram.getType() == SwitchProgramType.SETPOINT) {

            // create picker
            List<Float> tempList = new ArrayList<>();
            // The list runs from MIN_SETTABLE_FREE_TEMPERATURE up to 30.0 inclusive, growing by
            // the circuit's step through repeated float addition. For example, if the minimum were
            // 10.0 and the step 0.5, it would hold 10.0, 10.5 … 30.0, which is 41 entries.
            for (float temperature = Constants.MIN_SETTABLE_FREE_TEMPERATURE; temperature <= 30.0F;
                    temperature += circuit.getFreeTemperatureStep()) {
                tempList.add(temperature);
            }

            // Calculate the appropriate selection value of the picker.
            float freeTempSelection = 20.0F;
            // With no point selected, the picker starts at 20.0. Otherwise it starts at the
            // selected point's measured setpoint value.
            if (selectedSwitchPoint != null) {
                freeTempSelection = selectedSwitchPoint.getSetpoint().getMeasurement().getValue();
            }

            // A whole-number step such as 1.0 makes the format "#0", so 21.0 shows as "21". A step
            // such as 0.5 makes it "#0.0", so 20.5 shows as "20.5".
            float freeTempStep = circuit.getFreeTemperatureStep();

            // whole-number steps are shown without decimals
            final DecimalFormat decimalFormat =
                    new DecimalFormat(Math.abs(freeTempStep - Math.round(freeTempStep)) == 0.0F ? "#0" : "#0.0");

            // The picker is given a list index, not a temperature, together with the index range 0
            // to size-1. indexOf compares floats exactly, so a selection that is not one of the
            // loop's sums yields -1.
            ValuePicker picker = new ValuePicker(this,
                    tempList.indexOf(freeTempSelection), 0, tempList.size() - 1, 1, getString(R.string.label_none));

            // The title formatter receives the same decimalFormat and tempList that define the
            // picker's entries.
            picker.setTitleFormatter(new SwitchTask(14, decimalFormat, tempList));

            // create views
            final ButtonDialogFragment fragment = ButtonDialogFragment.create(this, getString(R.string.dialog_title_edit));

            // create view list
            List<View> viewList = Collections.<View>singletonList(picker);

            // OK hands the callback, tempList and picker to DialogClickListener. The callback is
            // the same one the level-dialog branch uses.
            final List<DialogButton> buttonList = Arrays.asList(new DialogButton(getString(R.string.cancel_label),
                    2,
                    new DialogActionListener(fragment, 9)),
                    new DialogButton(getString(R.string.ok_label),
                            1, new DialogClickListener(callback, tempList, picker, fragment, 3)));

            // show dialog
            fragment.setViews(viewList);
            fragment.setButtons(buttonList);
            fragment.show(getFragmentManager(), "free_temp_dialog");
        }
    }

    /**
     * Shows a dialog to delete a segment.
     */
    public final void showDeleteSegmentDialog() {

        final String dialogMessage = getString(R.string.dialog_delete_switch_point);
        final ButtonDialogFragment fragment = ButtonDialogFragment.create(this,
                getString(R.string.title_warn_confirmation));

        fragment.setMessage(dialogMessage);

        // Yes hands this controller and the dialog to a DispatchClickListener, while No gives the
        // dialog only to a DialogActionListener.
        fragment.setButtons(Arrays.asList(
                new DialogButton(getString(R.string.label_no), 2,
                        new DialogActionListener(fragment, 5)),
                new DialogButton(getString(R.string.label_yes), 1,
                        new DispatchClickListener(this, fragment, 4))));
        fragment.show(getFragmentManager(), "delete_segment_dialog");
    }

    /**
     * Saves the switch program.
     */
    public final void saveSwitchProgram() {
        // Sends the whole in-memory switchProgram, every day and not only the edited one. The
        // result returns through the ControllerCallback built with this controller and code 3.
        ServiceFactory.getInstance().getResourceManagerService()
                .setSwitchProgram(circuit, switchProgram, new ControllerCallback(this, 3));
    }

    /**
     * Shows a warning dialog if the maximum limit of setpoint changes per day or max number per week is reached.
     * 
     * @param evlazoException The {@link EvlazoException}.
     */
    public final void showWarningDialog(EvlazoException evlazoException) {
        DialogFragment fragment = null;
        // Only the per-day and per-week limit exceptions produce a dialog. Any other
        // EvlazoException shows nothing.
        if (evlazoException instanceof MaxNumberPerDayReachedException) {
            // create warning message dialog
            fragment = ButtonDialogFragment
                    .createWarning(this,
                            getString(R.string.title_warn_confirmation),
                            getString(R.string.label_daily_max_reached),
                            getString(R.string.ok_label));
        } else if (evlazoException instanceof MaxNumberPerWeekReachedException) {
            // create warning message dialog
            fragment = ButtonDialogFragment
                    .createWarning(this,
                            getString(R.string.title_warn_confirmation),
                            getString(R.string.label_weekly_max_reached),
                            getString(R.string.ok_label));
        }
        if (fragment != null) {
            // show warning message dialog
            fragment.show(getFragmentManager(), "warning_message_dialog");
        }
    }

    /**
     * Updates the system with the changed switch point.
     * 
     * @param setpoint The updated {@link Setpoint}.
     */
    public final void updateSwitchPointSetpoint(Setpoint setpoint) {
        // Requires a selected point, whose day and time locate the entry to update. If the program
        // throws an EvlazoException, nothing is saved and the matching warning, if any, is shown
        // instead.
        try {
            switchProgram.updateWithSwitchPoint(setpoint, selectedSwitchPoint.getDay(),
                    selectedSwitchPoint.getTime());
            saveSwitchProgram();
        } catch (final EvlazoException e) {
            showWarningDialog(e);
        }
    }

    /**
     * Updates the currently active switch program with the given changes.
     * 
     * @param switchPoints The new set of switch points.
     * @param saveChanges Indicates whether to immediately save the changes or not.
     */
    @Override
    public void onSwitchPointsUpdated(List<SwitchPoint> switchPoints, boolean saveChanges) {

        try {
            // The new points replace those of the day on screen (a page index is its WeekDay's
            // ordinal). With saveChanges false they stay in memory until a later save.
            currentWeekDay = WeekDay.values()[pager.getCurrentItem()];
            // If this throws, the save below is skipped, but currentWeekDay already holds the day
            // of the page on screen.
            switchProgram.updateWithSwitchPoints(switchPoints, currentWeekDay);
            if (saveChanges) {
                saveSwitchProgram();
            }
        } catch (final EvlazoException e) {
            showWarningDialog(e);
        }
    }

    /**
     * Builds a checkbox per weekday so the given points can be copied to the chosen days. The
     * checkbox layout, the points and the dialog go to DialogClickListener with code 2 when OK is
     * pressed.
     */
    @Override
    public void onApplyButtonPressed(EditWeekdayController controller, List<SwitchPoint> switchPoints) {

        // Apply set to
        List<String> localizedWeekDays = WeekDayUtils.getTranslatedWeekDays();
        final LinearLayout checkBoxListLayout = new LinearLayout(this);
        checkBoxListLayout.setOrientation(LinearLayout.VERTICAL);
        checkBoxListLayout.setDividerDrawable(getResources().getDrawable(
                R.drawable.radio_group_divider));
        checkBoxListLayout.setShowDividers(RadioGroup.SHOW_DIVIDER_BEGINNING | RadioGroup.SHOW_DIVIDER_MIDDLE
                | RadioGroup.SHOW_DIVIDER_END);
        // Walking the list backwards while inserting each box at index 0 keeps the list's order.
        // For days 0, 1 and 2, the layout becomes 2, then 1, 2, then 0, 1, 2. Each checkbox id
        // equals its day's index in localizedWeekDays.
        for (int i = localizedWeekDays.size() - 1; i >= 0; i--) {
            String dayName = localizedWeekDays.get(i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.program_dialog_radio_button_height));
            CheckBox checkBox = new CheckBox(this);
            checkBox.setId(i);
            checkBox.setLayoutParams(params);
            checkBox.setButtonDrawable(R.drawable.picker_check_button_white);
            checkBox.setPadding(getResources().getDimensionPixelSize(R.dimen.program_dialog_radio_button_padding), 0, 0,
                    0);
            checkBox.setTextColor(Color.WHITE);
            checkBox.setText(dayName);
            checkBox.setTypeface(ResourcesCompat.getFont(this, R.font.sans_bold));

            checkBoxListLayout.addView(checkBox, 0);
        }

        // create views
        final ButtonDialogFragment fragment = ButtonDialogFragment.create(this,
                getString(R.string.dialog_caption_apply_to_all_days));

        // create view list
        List<View> viewList = Collections.<View>singletonList(checkBoxListLayout);

        // create buttons
        DialogButton okButton = new DialogButton(getString(R.string.ok_label),
                1,
                new DialogClickListener(this, checkBoxListLayout, switchPoints,
                        fragment, 2));
        List<DialogButton> buttonList = Arrays.asList(new DialogButton(getString(R.string.cancel_label),
                2, new DialogActionListener(fragment, 7)),
                okButton);

        // show dialog
        fragment.setViews(viewList);
        fragment.setButtons(buttonList);
        // Nothing in this method changes switchProgram itself. Any change happens only through the
        // OK button's listener.
        fragment.show(getFragmentManager(), "select_weekdays_dialog");
    }
}
