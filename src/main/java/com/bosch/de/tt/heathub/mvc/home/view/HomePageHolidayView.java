/*
 * Fragment with a date text, a heating-circuit mode text and a delete button. Each text setter
 * keeps its text in a field and pushes it to the view only when the view exists, and onCreateView
 * applies any text stored earlier, so the setters work in either order. Delete clicks go through
 * HomePageHolidayViewDeleteClickListener to the listener set here.
 */
package com.bosch.de.tt.heathub.mvc.home.view;

import androidx.fragment.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.bosch.de.tt.heathub.R;
import com.bosch.tt.boschcontrols.view.BoschTextView;


public class HomePageHolidayView extends Fragment {

	public interface HomePageHolidayViewListener {
		public void homePageHolidayViewDeleteButtonPressed(HomePageHolidayView homePageHolidayView);
	}

	/**
	 * The click listener reads this at click time, so it may be set after the view exists; while
	 * it is null, delete clicks do nothing.
	 */
	public HomePageHolidayViewListener listener;

	public View rootView;
	public BoschTextView dateValueView;
	public BoschTextView hcModeValueView;
	public ImageButton deleteButton;

	public String dateValueText;
	public String hcModeValueText;

	public static HomePageHolidayView newInstance() {
		final HomePageHolidayView homePageHolidayView = new HomePageHolidayView();
		return homePageHolidayView;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_home_page_holiday, null);
		BoschTextView titleView = (BoschTextView) rootView.findViewById(R.id.home_holiday_title);

		dateValueView = (BoschTextView) rootView.findViewById(R.id.dateValueTextView);
		hcModeValueView = (BoschTextView) rootView.findViewById(R.id.hcModeValueTextView);
		deleteButton = (ImageButton) rootView.findViewById(R.id.deleteButton);

		// Restores text that was set before the view was inflated.
		if (dateValueText != null) {
			dateValueView.setText(dateValueText);
		}
		if (hcModeValueText != null) {
			hcModeValueView.setText(hcModeValueText);
		}

		deleteButton.setOnClickListener(new HomePageHolidayViewDeleteClickListener(this));

		return rootView;
	}

	public void setDateValueText(String dateValueText) {
		this.dateValueText = dateValueText;
		// Before onCreateView the view is null, so only the field is updated, and onCreateView
		// applies it later.
		if (dateValueView != null) {
			dateValueView.setText(dateValueText);
		}
	}

	public void setHcModeValueText(String hcModeValueText) {
		this.hcModeValueText = hcModeValueText;
		if (hcModeValueView != null) {
			hcModeValueView.setText(hcModeValueText);
		}
	}

	/**
	 * Only the field changes; the delete click listener looks it up on every click.
	 */
	public void setListener(HomePageHolidayViewListener listener) {
		this.listener = listener;
	}
}
