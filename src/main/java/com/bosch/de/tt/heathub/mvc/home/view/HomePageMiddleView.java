/*
 * Fragment hosting a wheel picker that shows the items of a HomePageMiddleViewModel, along with a
 * unit label, a revert button and a status icon. setModel stores the model and calls reloadView.
 * reloadView rebuilds the wheel adapter, scrolls to the selected index, and updates the unit text
 * and revert button from the model. Touch, value-change and revert-click handling go to helper
 * objects that receive this fragment. Results leave through the listener interface. setModel and
 * setShouldDisableScrolling both write shouldDisableScrolling.
 */
package com.bosch.de.tt.heathub.mvc.home.view;

import androidx.fragment.app.Fragment;
import adapter.MiddleWheelAdapter;

import click.SwitchClickListener;

import app.core2.SwitchTask;

import touch.WheelTouchListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.general.model.ControlItem;
import com.bosch.de.tt.heathub.mvc.home.model.HomePageMiddleViewModel;
import com.bosch.tt.boschcontrols.view.BoschTextView;
import com.super_rabbit.wheel_picker.WheelPicker;


public class HomePageMiddleView extends Fragment {

	public interface HomePagerMiddleViewListener {
		public void revertButtonPressed(HomePageMiddleView homePagerMiddleView);
		public void selectedIndexDidChanged(HomePageMiddleView homePagerMiddleView,int newIndex, Object item);
	}
	
	public HomePagerMiddleViewListener listener;
	
	public HomePageMiddleViewModel model;
	public BoschTextView unitText;
	public ImageButton revertButton;
    public ImageView tbsoStatusIcon;
	public WheelPicker wheelPicker;
	/**
	 * While true, setModel drops incoming models and the current one stays shown.
	 */
	public boolean modelLocked = false;
	/**
	 * Holds the index last passed to reloadView; refresh reloads with it.
	 */
	public int selectedIndex;
	public boolean shouldDisableScrolling = false;

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.fragment_home_page_middle, null);

		final MiddleWheelAdapter wheelPickerAdapter = new MiddleWheelAdapter(this, 19);
		
		wheelPicker = (WheelPicker) rootView.findViewById(R.id.wheel_picker);
		wheelPicker.setAdapter(wheelPickerAdapter);
		
		wheelPicker.setOnTouchListener(new WheelTouchListener(this));

		wheelPicker.setOnValueChangeListener(new SwitchTask(12, this, wheelPickerAdapter));

		unitText = (BoschTextView) rootView.findViewById(R.id.unit);
		final int dataSize = wheelPickerAdapter.getItemCount();
		// Hides the unit label when the adapter has no items at creation.
		unitText.setVisibility(dataSize == 0 ? View.GONE : View.VISIBLE);

		revertButton = (ImageButton) rootView.findViewById(R.id.revert_button);
		// Stays hidden until reloadView applies a model that allows it.
		revertButton.setVisibility(View.GONE);
		revertButton.setOnClickListener(new SwitchClickListener(this, 1));
		
        tbsoStatusIcon = (ImageView) rootView.findViewById(R.id.tbso_image_view);
        tbsoStatusIcon.setVisibility(View.GONE);
        
		return rootView;
	}
	
	public void refresh() {
		reloadView(selectedIndex);
	}

	public void reloadView(int newValue) {
		selectedIndex = newValue;
		// A fresh adapter bound to this fragment is created on every reload.
		final MiddleWheelAdapter wheelPickerAdapter = new MiddleWheelAdapter(this, 19);
		wheelPicker.setAdapter(wheelPickerAdapter);
		// Move the wheel to the new index
		wheelPicker.scrollTo(newValue);
		// Labels longer than five characters widen the wheel to the parent's width; shorter ones
		// keep the current width, and a widened wheel is not narrowed again here.
		if (wheelPickerAdapter.getLongestText().length() > 5) {
			final ViewGroup.LayoutParams layoutParams = wheelPicker.getLayoutParams();
			layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			wheelPicker.setLayoutParams(layoutParams);
		}
		if (model != null) {
			if (model.getItems().isEmpty()) {
				unitText.setVisibility(View.GONE);
			} else {
				unitText.setVisibility(View.VISIBLE);
                // newValue must be a valid index into the model's items, since the unit comes from
                // the selected item.
                unitText.setText(((ControlItem) model.getItems().get(newValue)).getUnitOfMeasure());
			}
			revertButton.setVisibility(model.isRevertButtonHidden() ? View.GONE : View.VISIBLE);
		}
		wheelPicker.requestLayout();
	}

	public void setListener(HomePagerMiddleViewListener listener) {
		this.listener = listener;
		if (wheelPicker != null) {
			wheelPicker.invalidate();
			wheelPicker.requestLayout();
		}
	}

	public void setModel(HomePageMiddleViewModel model) {
		if (!modelLocked) {
			this.model = model;
			// One item or none disables scrolling, and this overwrites any flag set earlier by
			// setShouldDisableScrolling.
			shouldDisableScrolling = this.model.getItems().size() <= 1;
			reloadView(this.model.getSelectedIndex());
		}
	}

	public void setShouldDisableScrolling(Boolean disableScrolling) {
	    if (model != null){
            // Combines the caller's flag with the one-item rule. Example: false with 3 items
            // enables scrolling, while false with 1 item keeps it disabled.
            shouldDisableScrolling = disableScrolling || model.getItems().size() <= 1;
        } else {
            shouldDisableScrolling = disableScrolling;
        }
    }

    public void setTbsoStatusImageRes(int drawableId) {
        // A resource id of 0 means no status, so the icon is hidden.
        if (drawableId != 0) {
            tbsoStatusIcon.setVisibility(View.VISIBLE);
            tbsoStatusIcon.setImageResource(drawableId);
        } else {
            tbsoStatusIcon.setVisibility(View.GONE);
        }
    }
}
