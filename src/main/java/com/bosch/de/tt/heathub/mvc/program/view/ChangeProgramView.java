/*
 * A compound view for changing a program that inflates its own layout and switches between three
 * states: a loading spinner, a warning text, or a week program shown in the WeekView. Every
 * constructor ends in initViews, which wires the button to a ChangeProgramButtonClickListener.
 * That listener reads the public listener field at click time, so setListener works whether it is
 * called before or after setup. Each show method hides the other two children before it reveals
 * its own, so only one state is visible after any of them runs.
 */
package com.bosch.de.tt.heathub.mvc.program.view;

import weekview.WeekProgramData;
import weekview.WeekViewListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.bosch.de.tt.controls.timeprogram.WeekView;
import com.bosch.de.tt.heathub.R;
import com.bosch.tt.boschcontrols.view.BoschTextView;

public class ChangeProgramView
        extends FrameLayout {
    public BoschTextView warningText;

    public WeekView weekView;

    public ProgressBar progressBar;

    public Button changeProgramButton;


    /**
     * Read by ChangeProgramButtonClickListener on every click; while it is null, clicks are
     * ignored.
     */
    public ChangeProgramViewListener listener;

    public ChangeProgramView(Context context) {
        this(context, null);
    }

    public ChangeProgramView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChangeProgramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    public ChangeProgramView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initViews();
    }

    public final void initViews() {
        // The layout is inflated without a parent and then added as a single child; the
        // findViewById calls below search that added subtree.
        addView(View.inflate(getContext(), R.layout.change_program_layout, null));

        weekView = this.findViewById(R.id.change_program_week_view);
        warningText = this.findViewById(R.id.warning_text);
        progressBar = this.findViewById(R.id.program_change_progress_bar);

        changeProgramButton = this.findViewById(R.id.change_program_button);
        changeProgramButton.setOnClickListener(new ChangeProgramButtonClickListener(this));
    }

    public void setChangeProgramButtonVisibility(boolean visible) {
        changeProgramButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setListener(ChangeProgramViewListener listener) {
        this.listener = listener;
    }

    public void setWeekViewListener(WeekViewListener weekViewListener) {
        weekView.setWeekViewListener(weekViewListener);
    }

    public void showLoading() {
        // Returns early, leaving all visibility untouched, if any of the three children was not
        // found in the inflated layout.
        if (progressBar == null || warningText == null || weekView == null) {
            return;
        }
        warningText.setVisibility(GONE);
        weekView.setVisibility(GONE);

        progressBar.setVisibility(VISIBLE);
    }

    public void showWarningMessage(int resourceId) {
        weekView.setVisibility(GONE);
        progressBar.setVisibility(GONE);

        warningText.setVisibility(VISIBLE);
        warningText.setText(resourceId);
    }

    /**
     * Hides the spinner and the warning before handing data to the WeekView, so the week program
     * is the only content shown.
     */
    public void showWeekProgram(WeekProgramData data) {
        progressBar.setVisibility(GONE);
        warningText.setVisibility(GONE);

        weekView.setVisibility(VISIBLE);
        weekView.setProgramWeekModel(data);
    }

    public interface ChangeProgramViewListener {
        void onChangeProgramButtonPressed(ChangeProgramView view);
    }
}
