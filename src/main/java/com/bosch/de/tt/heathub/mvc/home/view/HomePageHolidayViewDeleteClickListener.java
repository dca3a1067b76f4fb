/*
 * Handles delete clicks by reading the fragment's listener at click time and passing the fragment
 * to it; when no listener is set, the click is ignored.
 */
package com.bosch.de.tt.heathub.mvc.home.view;

import android.view.View;

public final class HomePageHolidayViewDeleteClickListener implements View.OnClickListener {

    public final HomePageHolidayView holidayView;

    public HomePageHolidayViewDeleteClickListener(HomePageHolidayView holidayView) {
        this.holidayView = holidayView;
    }

	@Override
	public final void onClick(View view) {
        HomePageHolidayView holidayView = this.holidayView;
        HomePageHolidayView.HomePageHolidayViewListener listener = holidayView.listener;
        if (listener != null) {
           listener.homePageHolidayViewDeleteButtonPressed(holidayView);
        }
    }
}
