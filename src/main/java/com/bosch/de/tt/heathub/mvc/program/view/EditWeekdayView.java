/*
 * A vertical screen for editing one weekday. A DialSlider takes all spare height and carries a
 * CircularSliderMiddleView at its centre, with a full-width apply button below it. The view keeps
 * no state of its own: every setter forwards to the slider, the middle view or the button, so
 * callers supply the model, listeners and texts. setModel also passes in the current date and
 * turns on editing. Refreshing is controlled only by the slider's refresh period, which starts at
 * -1, the same value stopRefreshing sets.
 */
package com.bosch.de.tt.heathub.mvc.program.view;

import dial.DefaultDialSliderModel;
import dial.DialListener;

import spinner.SpinnerSegment;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bosch.de.tt.controls.circular.dial.DialSlider;
import com.bosch.de.tt.heathub.R;

import java.util.Date;

public class EditWeekdayView extends LinearLayout {

    public DialSlider dialSlider;
    public CircularSliderMiddleView middleView;

    public Button applyButton;

    public EditWeekdayView(Context context) {
        this(context, null);
    }

    public EditWeekdayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditWeekdayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    public EditWeekdayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initViews();
    }

    public final void initViews(){
        setOrientation(LinearLayout.VERTICAL);

        //dial slider
        LayoutParams dialSliderLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1);
        dialSlider = new DialSlider(getContext(), null, 0);
        dialSlider.darkColor = Color.WHITE;
        dialSlider.brightColor = Color.WHITE;
        // Starts with the same -1 period that stopRefreshing sets; startRefreshing has to be
        // called to switch it to 60.
        dialSlider.refreshPeriod = -1;
        dialSlider.setLayoutParams(dialSliderLayoutParams);

        //inner middle view
        middleView = new CircularSliderMiddleView(getContext());
        // The middle view is added to the slider itself, not to this layout, so it is laid out
        // inside the dial.
        dialSlider.addView(middleView);

        //action button
        LayoutParams applyButtonLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The themed context applies the button style when the button is constructed; the
        // background drawable set next then replaces the styled background.
        applyButton = new Button(new ContextThemeWrapper(getContext(), R.style.NewActionButton));
        applyButton.setBackgroundResource(R.drawable.new_action_button_selector);
        applyButton.setText(R.string.edit_weekday_action_button);
        applyButton.setLayoutParams(applyButtonLayoutParams);

        // The order of the addView calls fixes the vertical order: the slider on top, the apply
        // button beneath it.
        addView(dialSlider);
        addView(applyButton);
    }

    public SpinnerSegment getCurrentSegment(){
        return dialSlider.getCurrentTimeSegment();
    }

    public DefaultDialSliderModel getDialSliderModel() {
        return dialSlider.getModel();
    }

    public void setApplyButtonEnablity(boolean enabled) {
        applyButton.setEnabled(enabled);
    }

    /**
     * Installs the handler on applyButton, the only button in this view.
     */
    public void setApplyToOtherWeekdaysButtonClickListener(OnClickListener onClickListener) {
        applyButton.setOnClickListener(onClickListener);
    }

    public void setDialSliderListener (DialListener listener) {
        dialSlider.setListener(listener);
    }

    public void setLocked (boolean locked) {
        middleView.setLocked(locked);
    }

    /**
     * Sets the model first, then the date, then enables editing, so every call leaves the slider
     * editable.
     */
    public void setModel (DefaultDialSliderModel model, Date currentDate) {
        dialSlider.setModel(model);
        dialSlider.setCurrentTime(currentDate);
        dialSlider.setEditable(true);
    }

    public void setTemperatureText (String text) {
        middleView.setTemperatureText(text);
    }

    public void setTimeText (String text) {
        middleView.setTimeText(text);
    }

    public void startRefreshing() {
        dialSlider.setRefreshPeriod(60);
    }

    public void stopRefreshing() {
        dialSlider.setRefreshPeriod(-1);
    }
}
