/*
 * Handles cancel clicks by reading the fragment's listener at click time and passing the fragment
 * to it; when no listener is set, the click is ignored.
 */
package com.bosch.de.tt.heathub.mvc.home.view;

import android.view.View;

public final class HomePageExtraDHWViewCancelClickListener implements View.OnClickListener {

    public final HomePageExtraDHWView extraDhwView;

    public HomePageExtraDHWViewCancelClickListener(HomePageExtraDHWView extraDhwView) {
        this.extraDhwView = extraDhwView;
    }

	@Override
	public final void onClick(View view) {
        HomePageExtraDHWView extraDhwView = this.extraDhwView;
        HomePageExtraDHWView.HomePageExtraDHWViewListener listener = extraDhwView.listener;
        if (listener != null) {
           listener.homePageExtraDHWViewCancelButtonPressed(extraDhwView);
        }
    }
}
