/*
 * Fragment with a DHW temperature text, a time text and a cancel button. Each text setter stores
 * its text in a field and writes it to the view only once the view exists, and onCreateView
 * applies whatever was stored earlier. So the setters may be called before or after the view is
 * created. Cancel clicks go through HomePageExtraDHWViewCancelClickListener to the listener given
 * to setListener.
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


public class HomePageExtraDHWView extends Fragment {

	public interface HomePageExtraDHWViewListener {
		public void homePageExtraDHWViewCancelButtonPressed(HomePageExtraDHWView homePageExtraDHWView);
	}
	
	/**
	 * The click listener reads this at click time, so it can be set or replaced after the view
	 * exists; while it is null, cancel clicks do nothing.
	 */
	public HomePageExtraDHWViewListener listener;

	public View rootView;
	public BoschTextView temperatureValueView;
	public BoschTextView timeView;
	public ImageButton cancelButton;

	public String temperatureValueText;
	public String timeText;

	public static HomePageExtraDHWView newInstance() {
		final HomePageExtraDHWView homePagerExtraDHWView = new HomePageExtraDHWView();
		return homePagerExtraDHWView;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflated with a null parent, so the layout params of the root view are not resolved
		// against the container.
		rootView = inflater.inflate(R.layout.fragment_home_page_extra_dhw, null);

		temperatureValueView = (BoschTextView) rootView.findViewById(R.id.temperatureValueTextView);
		timeView = (BoschTextView) rootView.findViewById(R.id.timeTextView);
		cancelButton = (ImageButton) rootView.findViewById(R.id.cancelButton);
		
		// Applies text stored by setters that ran before the view existed.
		if (temperatureValueText != null) {
			temperatureValueView.setText(temperatureValueText);
		}
		if (timeText != null) {
			timeView.setText(timeText);
		}
		
		cancelButton.setOnClickListener(new HomePageExtraDHWViewCancelClickListener(this));

		return rootView;
	}	

	public void setListener(HomePageExtraDHWViewListener listener) {
		this.listener = listener;
	}

	public void setTemperatureValueText(String temperatureValueText) {
		this.temperatureValueText = temperatureValueText;
		// The view is null before onCreateView; the text stays in the field and is applied there.
		if (temperatureValueView != null) {
			temperatureValueView.setText(temperatureValueText);
		}
	}
	
	public void setTimeText(String timeText) {
		this.timeText = timeText;
		if (timeView != null) {
			timeView.setText(timeText);
		}
	}
}
