/*
 * Shows a choice among the items of a SelectorDataSource, either as a horizontal row of
 * equal-width image toggle buttons or, when there are more items than maxToggleButtonNr, as a
 * spinner backed by a SelectorAdapter over this view. Each setter that changes the data source,
 * font or button limit tears down and rebuilds the child widget. selectedIndex survives rebuilds
 * and is reapplied to whichever widget is created. After a rebuild at most one of toggleGroup and
 * spinner is non-null, and setSelectedIndex relies on that to decide where a new selection goes.
 */
package com.bosch.de.tt.controls.selector;

import app.listener.ApplianceClickListener;

import app.pager.DispatchRunnable;
import app.selector.SelectorAdapter;
import app.selector.SelectorDataSource;
import app.selector.SelectorItem;
import app.selector.SelectorSelectionListener;

import app.ui.toggle.ToggleButtonGroup;

import app.ui.togglebutton.ImageToggleButton;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import com.bosch.de.tt.heathub.R;

public class SelectorView extends FrameLayout {
    public SelectorDataSource adapter;
    public Typeface font;
    public int maxToggleButtonNr = 4;
    public String noSelectionMessage;
    public int selectedIndex;
    public SelectorSelectionListener itemSelectedListener;
    public ToggleButtonGroup toggleGroup;
    public Spinner spinner;

    public SelectorView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet, 0);
    }

    /**
     * Does nothing without an adapter; otherwise both widget references are cleared first, so
     * later selection calls never reach a widget that has been removed.
     */
    public final void rebuildSelector() {
        if (this.adapter != null) {
            removeAllViews();
            this.spinner = null;
            this.toggleGroup = null;
            // With zero or one item the view is left empty and both widget fields stay null.
            if (this.adapter.getCount(this) < 2) {
                return;
            }
            int i;
            int j;
            // Few items are shown as a row of toggle buttons, more items as a spinner.
            if (this.adapter.getCount(this) <= this.maxToggleButtonNr) {
                this.toggleGroup = new ToggleButtonGroup(getContext());
                this.toggleGroup.setOrientation(0);
                this.toggleGroup.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                i = 0;
                for (; i < this.adapter.getCount(this); i++) {
                    ImageToggleButton ertBoschToggleButton = new ImageToggleButton(getContext());
                    SelectorItem localObject = this.adapter.getModel(this, i);
                    if (localObject != null) {
                        // The button id equals its item index, so check(selectedIndex) hits the
                        // matching button; items whose model is null get no button.
                        ertBoschToggleButton.setId(i);
                        ertBoschToggleButton.setText(localObject.text);
                        ertBoschToggleButton.setImageRes(localObject.iconResId);
                        ertBoschToggleButton.setTypeface(this.font);
                        ertBoschToggleButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.selector_text_size));
                        ertBoschToggleButton.setOnClickListener(new ApplianceClickListener(this, 1));
                        this.toggleGroup.addView(ertBoschToggleButton);
                    }
                }
                // Toggle mode checks selectedIndex without the -1 guard that the spinner branch
                // uses.
                this.toggleGroup.check(this.selectedIndex);
                addView(this.toggleGroup);
                for (j = 0; j < this.toggleGroup.getChildCount(); j++) {
                    // Width 0 with weight 1 gives each button an equal share of the row; the
                    // params are replaced after adding, overriding the group's defaults.
                    this.toggleGroup.getChildAt(j).setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1.0F));
                }
            } else {
                this.spinner = new Spinner(getContext());
                this.spinner.setBackgroundResource(R.drawable.selector_spinner_background);
                this.spinner.setPopupBackgroundResource(R.drawable.selector_popup_background);
                this.spinner.setAdapter(new SelectorAdapter(this));
                if (this.selectedIndex != -1) {
                    this.spinner.setSelection(this.selectedIndex);
                }
                addView(this.spinner);
                // Posted rather than run directly, so it runs on the UI thread after this method
                // returns and the spinner is attached.
                this.spinner.post(new DispatchRunnable(this, 10));
            }
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setAdapter(SelectorDataSource paramSelectorDataSource) {
        this.adapter = paramSelectorDataSource;
        rebuildSelector();
    }

    public void setFont(Typeface paramTypeface) {
        this.font = paramTypeface;
        rebuildSelector();
    }

    public void setMaxToggleButtonNr(int paramInt) {
        this.maxToggleButtonNr = paramInt;
        rebuildSelector();
    }

    public void setNoSelectionMessage(String paramString) {
        this.noSelectionMessage = paramString;
    }

    public void setOnItemSelectedListener(SelectorSelectionListener paramSelectorSelectionListener) {
        this.itemSelectedListener = paramSelectorSelectionListener;
    }

    /**
     * With no widget built, the index is only stored and applied on the next rebuild.
     */
    public void setSelectedIndex(int paramInt) {
        this.selectedIndex = paramInt;
        if (this.toggleGroup != null) {
            this.toggleGroup.check(paramInt);
        } else if (this.spinner != null) {
            // The spinner cannot be cleared with setSelection(-1), so a new spinner is built and
            // left without a set selection.
            if (paramInt == -1) {
                rebuildSelector();
                return;
            }
            this.spinner.setSelection(paramInt);
        }
    }
}
