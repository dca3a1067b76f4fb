/*
 * Builds a horizontal navigation bar with a previous button, a title that stretches to fill the
 * space, and a next button. The buttons get click listeners tagged 0 and 1. setViewPager connects
 * a ViewPager through a page-change listener, shows the current page's title, and dims whichever
 * button points past the first or last page.
 */
package com.bosch.de.tt.controls.pager.navigator;

import app.pager2.PagerNavigatorClickListener;
import app.pager2.PagerPageChangeListener;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.bosch.de.tt.heathub.R;
import com.bosch.tt.boschcontrols.view.BoschTextView;

public class PagerNavigator extends LinearLayout {
	public final ImageButton previousButton;
	public final ImageButton nextButton;
	public final BoschTextView titleView;
	public ViewPager viewPager;

	public PagerNavigator(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		this.setOrientation(LinearLayout.HORIZONTAL);
		this.previousButton = new ImageButton(this.getContext());
		LayoutParams previousParams = new LayoutParams(-2, -2);
		this.previousButton.setLayoutParams(previousParams);
		this.previousButton.setImageResource(R.drawable.pager_previous);
		this.previousButton.setBackgroundColor(Color.TRANSPARENT);
		this.previousButton.setOnClickListener(new PagerNavigatorClickListener(this, 0));
		this.nextButton = new ImageButton(this.getContext());
		LayoutParams nextParams = new LayoutParams(-2, -2);
		this.nextButton.setLayoutParams(nextParams);
		this.nextButton.setImageResource(R.drawable.pager_next);
		this.nextButton.setBackgroundColor(Color.TRANSPARENT);
		this.nextButton.setOnClickListener(new PagerNavigatorClickListener(this, 1));
		this.titleView = new BoschTextView(this.getContext());
		// Zero width with weight 1 makes the title take all the width the two buttons leave.
		LayoutParams textParams = new LayoutParams(0, -1);
		textParams.weight = 1.0F;
		this.titleView.setLayoutParams(textParams);
		this.titleView.setTypeface(BoschTextView.createBoschTypeface(this.getContext()));
		this.titleView.setTextColor(Color.WHITE);
		this.titleView.setGravity(17);
		// The placeholder text appears only in the layout editor preview.
		if (isInEditMode()) {
			this.titleView.setText("Pager title");
		}

		// The order of the addView calls sets the left-to-right order of the bar.
		this.addView(this.previousButton);
		this.addView(this.titleView);
		this.addView(this.nextButton);
	}

	public void setViewPager(ViewPager view) {
		this.viewPager = view;
		if (this.viewPager != null) {
			// Each call adds another listener, and earlier ones are not removed.
			this.viewPager.addOnPageChangeListener(new PagerPageChangeListener(this, 0));
		}

		// Without an adapter, the title and the button alphas stay unchanged.
		if (this.titleView != null && view != null && view.getAdapter() != null) {
			CharSequence title = view.getAdapter().getPageTitle(view.getCurrentItem());
			this.titleView.setText(title);
			// The previous button drops to 0.4 alpha on the first page, and the next button on the
			// last page. With 5 pages and the current item 4, the next button is dimmed.
			float buttonAlpha = view.getCurrentItem() == 0 ? 0.4F : 1.0F;
			this.previousButton.setAlpha(buttonAlpha);
			buttonAlpha = view.getCurrentItem() == view.getAdapter().getCount() - 1 ? 0.4F : 1.0F;
			this.nextButton.setAlpha(buttonAlpha);
		}

	}
}
