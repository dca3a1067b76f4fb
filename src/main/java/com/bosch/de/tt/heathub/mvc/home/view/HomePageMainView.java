/*
 * Fragment for the home page main area: an operation-mode selector, a dial slider with a loading
 * indicator, status icons and an embedded HomePageMiddleView child. It serves as the selector's
 * data source and its selection listener. It builds each selector item from
 * availableOperationModes and reports picks to its listener. Setters store values in fields and
 * push them to views that exist, and onCreateView replays the stored date, dial model and
 * operating condition. The listener is shared with the middle child, both at creation and on every
 * setListener call.
 */
package com.bosch.de.tt.heathub.mvc.home.view;

import androidx.fragment.app.Fragment;
import dial.DefaultDialSliderModel;

import app.selector.SelectorDataSource;
import app.selector.SelectorItem;
import app.selector.SelectorSelectionListener;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bosch.de.tt.controls.circular.dial.DialSlider;
import com.bosch.de.tt.controls.selector.SelectorView;
import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.EmmaStatus;
import com.bosch.de.tt.heathub.domain.model.OperatingCondition;
import com.bosch.de.tt.heathub.service.configuration.model.OperationModeConfig;
import com.bosch.de.tt.heathub.service.configuration.model.OperationModeConfigType;
import com.bosch.de.tt.heathub.util.TBSOUtils;
import com.bosch.tt.boschcontrols.view.BoschTextView;


import java.util.Date;
import java.util.List;

public class HomePageMainView extends Fragment implements SelectorDataSource, SelectorSelectionListener {
	
	/**
	 * Extends the middle view's listener so one object gets both mode changes and wheel events;
	 * the same object is handed to the middle child.
	 */
	public interface HomePageMainViewListener extends HomePageMiddleView.HomePagerMiddleViewListener {

		public void didChangeToOperationMode(HomePageMainView view, OperationModeConfig selectedOperationMode);
	}

	public HomePageMainViewListener listener;

	public SelectorView operationModeSelector;
	public DialSlider dialSlider;
	public BoschTextView undefinedModeText;
	public ProgressBar loadingIndicator;
	
	public HomePageMiddleView middleView;

	/**
	 * Holds OperationModeConfig entries whose indexes are the selector positions.
	 */
	public List availableOperationModes;
	public OperationModeConfig currentOperationMode;
	public ImageView emmaStatusIcon;
    public OperatingCondition operatingCondition;
    public ImageView operatingConditionIcon;

	public Date dateTime;
	public DefaultDialSliderModel circularRangeModel;

	@Override
	public int getCount(SelectorView selectorView) {
		int count = 0;

		if (availableOperationModes != null) {
			count = availableOperationModes.size();
		}

		return count;
	}

	public HomePageMiddleView getMiddleView() {
		return middleView;
	}

	@Override
	public SelectorItem getModel(SelectorView selectorView, int position) {
		OperationModeConfig operationMode = (OperationModeConfig) availableOperationModes.get(position);

		Context context = getContext();
		if (context != null) {
			int imageRes = operationMode.getIconRes(context);
			if (imageRes != 0) {
				return new SelectorItem(null, imageRes);
			} else {
				String title = operationMode.getAbbreviation(context);
				return new SelectorItem(title, 0);
			}
		}

		return null;
	}
	
	@Override
	public void onItemSelected(SelectorView selectorView, int position, SelectorItem selectorItem) {
		OperationModeConfig selectedOperationMode = (OperationModeConfig) availableOperationModes.get(position);
		if (listener != null) {
			listener.didChangeToOperationMode(this, selectedOperationMode);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_home_page_main, null);

		operationModeSelector = (SelectorView) rootView.findViewById(R.id.operationModeSelector);
		operationModeSelector.setOnItemSelectedListener(this);
		
		undefinedModeText = (BoschTextView) rootView.findViewById(R.id.undefinedModeText);
		loadingIndicator = (ProgressBar) rootView.findViewById(R.id.loadingIndicator);

		dialSlider = (DialSlider) rootView.findViewById(R.id.dialSlider);

		emmaStatusIcon = (ImageView) rootView.findViewById(R.id.emmaStatusIcon);

		if (dateTime != null) {
			dialSlider.setCurrentTime(dateTime);
		}
		// Without a dial model the loading indicator is shown, and setCircularRangeModel hides it
		// once a model arrives.
		if (circularRangeModel != null) {
			dialSlider.setModel(circularRangeModel);
		} else {
			showLoading();
		}
		
		operatingConditionIcon = (ImageView) rootView.findViewById(R.id.home_page_main_view_operating_condition_image_view);
		if (operatingCondition != null) {
			operatingConditionIcon.setVisibility(View.VISIBLE);
			operatingConditionIcon.setImageResource(operatingCondition.getIconResource());
		}
		
		// The middle view is a child fragment declared in the layout; it gets the current listener
		// here, and setListener passes on later changes.
		middleView = (HomePageMiddleView) getChildFragmentManager().findFragmentById(R.id.middle);
		middleView.setListener(this.listener);
		// The adapter is attached last, once the listener and views are in place.
		operationModeSelector.setAdapter(this);

		return rootView;
	}

	/**
	 * Selects the current mode's position before rebuilding so the rebuilt selector shows it.
	 * indexOf yields -1 when the current mode is not in the list, and that value is passed on as
	 * is.
	 */
	public void setAvailableOperationModes(List<OperationModeConfig> availableOperationModes) {
		this.availableOperationModes = availableOperationModes;

		if (operationModeSelector != null) {
			if (availableOperationModes != null && currentOperationMode != null) {
				final int positionOfCurrent = availableOperationModes.indexOf(currentOperationMode);
				operationModeSelector.setSelectedIndex(positionOfCurrent);
			}	
			operationModeSelector.rebuildSelector();
		}
	}

	public void setCircularRangeModel(DefaultDialSliderModel circularRangeModel) {
		this.circularRangeModel = circularRangeModel;
		// Only when the view exists is loading hidden and the model applied; otherwise
		// onCreateView applies the stored model.
		if (dialSlider != null) {
			hideLoading();
			dialSlider.setModel(circularRangeModel);
		}
	}

	public void setCurrentOperationMode(OperationModeConfig currentOperationMode) {
		this.currentOperationMode = currentOperationMode;

		// An UNDEFINED mode replaces the dial with the undefined-mode text; a null mode counts as
		// defined and keeps the dial visible.
		final boolean isUndefined = currentOperationMode != null && currentOperationMode.getType() == OperationModeConfigType.UNDEFINED;
		dialSlider.setVisibility(isUndefined ? View.GONE : View.VISIBLE);
		undefinedModeText.setVisibility(isUndefined ? View.VISIBLE : View.GONE);

		if (operationModeSelector != null) {
			if (availableOperationModes != null && currentOperationMode != null) {
				final int positionOfCurrent = availableOperationModes.indexOf(currentOperationMode);
				operationModeSelector.setSelectedIndex(positionOfCurrent);
			}
			operationModeSelector.rebuildSelector();
		}
	}

	public void setDateTime(Date dateTime) {
		this.dateTime = dateTime;

		if (dialSlider != null) {
			dialSlider.setCurrentTime(dateTime);
		}
	}

	/**
	 * The animated icon shows only when the active source matches the displayed mode: ACTIVE_CH
	 * animates outside DHW mode and ACTIVE_DHW inside it. INACTIVE shows the static icon, and
	 * UNKNOWN and NOT_CONNECTED hide it.
	 */
	public void setEmmaStatus(EmmaStatus emmaStatus, boolean isDhwMode) {
		switch (emmaStatus) {
			case INACTIVE :
				emmaStatusIcon.setVisibility(View.VISIBLE);
				emmaStatusIcon.setImageResource(R.drawable.emma_active_no_animate);

				break;
			case ACTIVE_CH :
				emmaStatusIcon.setVisibility(View.VISIBLE);
				emmaStatusIcon.setImageResource(isDhwMode ? R.drawable.emma_active_no_animate : R.drawable.emma_active);

				break;
			case ACTIVE_DHW :
				emmaStatusIcon.setVisibility(View.VISIBLE);
				emmaStatusIcon.setImageResource(isDhwMode ? R.drawable.emma_active : R.drawable.emma_active_no_animate);

				break;
			case UNKNOWN :
			case NOT_CONNECTED :
				emmaStatusIcon.setVisibility(View.GONE);

				break;
		}
	}

	public void setListener(HomePageMainViewListener listener) {
		this.listener = listener;
		if (middleView != null) {
			middleView.setListener(this.listener);
		}
	}

    public void setOperatingCondition(OperatingCondition operatingCondition) {
		this.operatingCondition = operatingCondition;

		if (operatingConditionIcon != null) {
			operatingConditionIcon.setVisibility(View.VISIBLE);
			operatingConditionIcon.setImageResource(this.operatingCondition.getIconResource());
		}
    }

	/**
	 * Both optimized colors lock the middle wheel's scrolling and show a tinted icon.
	 * COLOR_INACTIVE leaves scrolling to the middle view's one-item rule and shows the plain icon.
	 * A state not listed keeps resource 0, which hides the icon.
	 */
	public void setTbsoStatus(TBSOUtils.TBSOColorStatus state) {
        int resourceId = 0;
        boolean disableScrolling = false;
        switch (state) {
            case COLOR_OPTIMIZED:
                resourceId = R.drawable.com_bosch_tt_icomfort_temperature_control_eco_green;
                disableScrolling = true;
                break;
            case COLOR_NOT_OPTIMIZED:
                resourceId = R.drawable.com_bosch_tt_icomfort_temperature_control_eco_blue;
                disableScrolling = true;
                break;
            case COLOR_INACTIVE:
                resourceId = R.drawable.com_bosch_tt_icomfort_temperature_control_eco;
                break;
        }
		middleView.setShouldDisableScrolling(disableScrolling);
        middleView.setTbsoStatusImageRes(resourceId);
    }

	public void showLoading() {
		loadingIndicator.setVisibility(View.VISIBLE);
	}

	public void hideLoading() {
		loadingIndicator.setVisibility(View.GONE);
	}
}
