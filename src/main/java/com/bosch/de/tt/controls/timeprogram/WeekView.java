/*
 * Builds a vertical list of a week program: a centred header ruler, then one inflated row per
 * DayProgramEntry in programWeekModel.days, each with a styled day label and a DayView. The
 * constructor and setProgramWeekModel both rebuild from scratch, so the rows always reflect the
 * current model. A null model or day list yields only the header.
 */
package com.bosch.de.tt.controls.timeprogram;

import androidx.core.content.res.ResourcesCompat;

import weekview.DayProgramEntry;
import weekview.WeekProgramData;
import weekview.WeekViewListener;

import app.listener.ApplianceClickListener;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.fragment.DayView;
import com.bosch.de.tt.heathub.mvc.fragment.HeaderRulerView;
import com.bosch.tt.boschcontrols.view.BoschTextView;

import java.util.ArrayList;
import java.util.List;

public class WeekView extends LinearLayout {
    public WeekViewListener listener;
    public WeekProgramData programWeekModel;

    public WeekView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet, 0);
        rebuildWeekView();
    }

    public final void rebuildWeekView() {
        // In the layout editor the model is replaced by an empty WeekProgramData, so a preview
        // shows the header and no rows.
        if (isInEditMode()) {
            this.programWeekModel = new WeekProgramData();
        }
        setOrientation(1);
        removeAllViews();
        LinearLayout localLinearLayout = new LinearLayout(getContext());
        localLinearLayout.setGravity(1);
        // With a weight sum of 1.0, the ruler's weight of 0.8 and width of 0 make it 80% of the
        // row width, centred by gravity 1 (horizontal centre).
        localLinearLayout.setWeightSum(1.0F);
        HeaderRulerView localHeaderRulerView = new HeaderRulerView(getContext());
        if (this.programWeekModel != null) {
            localHeaderRulerView.setFontColor(this.programWeekModel.colorRes);
        }
        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(0, -2, 0.8F);
        // Unit 1 is dip, so 5 dp becomes 10 px on a density-2.0 screen.
        localLayoutParams.leftMargin = ((int) TypedValue.applyDimension(1, 5.0F, getResources().getDisplayMetrics()));
        localLayoutParams.rightMargin = ((int) TypedValue.applyDimension(1, 5.0F, getResources().getDisplayMetrics()));
        localLinearLayout.addView(localHeaderRulerView, localLayoutParams);
        addView(localLinearLayout, -1, -2);
        int i = 0;
        for (; ; ) {
            int j;
            // The row count is recomputed on each pass and the loop ends once the index reaches
            // it.
            if (this.programWeekModel == null) {
                j = 0;
            } else {
                List localList = this.programWeekModel.days;
                if (localList == null) {
                    localList = new ArrayList();
                }
                j = localList.size();
            }
            if (i >= j) {
                return;
            }
            View localView = View.inflate(getContext(), R.layout.week_day_row, null);
            BoschTextView localBoschTextView = (BoschTextView) localView.findViewById(R.id.week_day_name);
            DayView localDayView = (DayView) localView.findViewById(R.id.week_day_view);
            List localDays = this.programWeekModel.days;
            if (localDays == null) {
                localDays = new ArrayList();
            }
            DayProgramEntry localDayProgramEntry = (DayProgramEntry) localDays.get(i);
            localBoschTextView.setText(localDayProgramEntry.dayName);
            // A value of 0 for either key means keep the layout's default, so a fully transparent
            // colour (0) can never be applied.
            int fontResource = localDayProgramEntry.labelStyle.getInt("font_resource", 0);
            int k = localDayProgramEntry.labelStyle.getInt("color", 0);
            if (fontResource != 0) {
                localBoschTextView.setTypeface(ResourcesCompat.getFont(getContext(), fontResource));
            }
            if (k != 0) {
                localBoschTextView.setTextColor(k);
            }
            localDayView.setWeekViewModel(localDayProgramEntry);
            // Height 0 with weight 1 makes all day rows share the remaining height equally.
            LinearLayout.LayoutParams localLayoutParams1 = new LinearLayout.LayoutParams(-1, 0, 1.0F);
            localLayoutParams1.bottomMargin = ((int) getResources().getDimension(R.dimen.week_view_day_bottom_margin));
            localView.setClickable(true);
            localView.setLayoutParams(localLayoutParams1);
            // The tag holds the day's position for the click listener that all rows share.
            localView.setTag(Integer.valueOf(i));
            localView.setOnClickListener(new ApplianceClickListener(this, 2));
            addView(localView);
            i++;
        }
    }

    public void setProgramWeekModel(WeekProgramData paramWeekProgramData) {
        this.programWeekModel = paramWeekProgramData;
        rebuildWeekView();
    }

    public void setWeekViewListener(WeekViewListener paramWeekViewListener) {
        this.listener = paramWeekViewListener;
    }
}
