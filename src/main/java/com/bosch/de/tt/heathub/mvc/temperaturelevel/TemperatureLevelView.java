/*
 * Shows one thermometer at a time for a list of ThermometerModels, with a pager for choosing the
 * model. setModels switches between the content and an empty message and, on first use, adds a
 * ViewPagerFragment whose selection callback sets currentIndex and redraws the thermometer. When
 * the user moves the thermometer, the new temperature is written into the selected model and
 * reported to the listener. showLoading and hideLoading swap a progress layout and the content.
 */
package com.bosch.de.tt.heathub.mvc.temperaturelevel;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import app.controller.DispatchRunnable2;

import androidx.core.content.ContextCompat;

import thermometer.TemperatureEntry;
import thermometer.TemperatureListener;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.fragment.ViewPagerFragment;
import com.bosch.tt.boschcontrols.view.ThermometerView;
import com.viewpagerindicator.CirclePageIndicator;


import java.util.List;

public class TemperatureLevelView
        extends FrameLayout
        implements ViewPagerFragment.PickerListener<ThermometerModel>, TemperatureListener {

    /**
     * Index into models of the page shown; changed only by the pager callback and starts at 0.
     */
    public int currentIndex;
    public List<ThermometerModel> models;
    public TemperatureLevelViewListener listener;
    public ViewPagerFragment pagerFragment;

    public final View loadingView;
    public final TextView emptyView;
    public final ThermometerView thermometerView;
    public final ViewGroup pagerContainer;
    public final CirclePageIndicator pageIndicator;
    public final View contentView;

    public TemperatureLevelView(Context context) {
        this(context, null);
    }

    public TemperatureLevelView(Context context, AttributeSet attrs) {
        this(context, null, 0);
    }

    public TemperatureLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, null, 0, 0);
    }

    /**
     * Every shorter constructor ends here; the inflated layout fills the frame and the thermometer
     * reports temperature changes back to this view.
     */
    public TemperatureLevelView(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        View view =
                LayoutInflater.from(context).inflate(R.layout.view_temperature_level, null);
        this.addView(view, new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        contentView = view.findViewById(R.id.content_layout);
        loadingView = view.findViewById(R.id.progress_layout);
        thermometerView = (ThermometerView) view.findViewById(R.id.thermometer);
        emptyView = (TextView) view.findViewById(R.id.empty);
        pageIndicator = (CirclePageIndicator) view.findViewById(R.id.page_indicator);
        // Looked up from this view rather than the inflated one, which works because the inflated
        // layout was already added as a child.
        pagerContainer = (ViewGroup) this.findViewById(R.id.page_container);
        thermometerView.setScaleLabelTextSizeRes(R.dimen.thermometer_margine_label_text_size);
        thermometerView.setEventListener(this);
    }

    public void setListener(TemperatureLevelViewListener listener) {
        this.listener = listener;
    }

    /**
     * A null or empty list hides the thermometer, pager and indicator and shows the empty message.
     * The pager fragment is created and added at most once; later calls reuse it.
     */
    public void setModels(List<ThermometerModel> models, FragmentManager fragmentManager) {
        this.models = models;
        if (models == null || models.isEmpty()) {
            thermometerView.setVisibility(INVISIBLE);
            pagerContainer.setVisibility(INVISIBLE);
            pageIndicator.setVisibility(INVISIBLE);
            emptyView.setVisibility(VISIBLE);
            return;
        }
        thermometerView.setVisibility(VISIBLE);
        pagerContainer.setVisibility(VISIBLE);
        pageIndicator.setVisibility(VISIBLE);
        emptyView.setVisibility(INVISIBLE);
        if (pagerFragment == null) {
            pagerFragment = new ViewPagerFragment<>();
            pagerFragment.setOnElementSelectedCallback(this);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.page_container, pagerFragment, null);
            transaction.commit();
        }
        // Handing the models to the pager is posted to the container's message queue, so it runs
        // later on the UI thread rather than inside this call.
        pagerContainer.post(new DispatchRunnable2(1, this, models));
    }

    public void hideLoading() {
        contentView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    public void showLoading() {
        contentView.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTemperatureChanged(float newTemperature) {
        // Thermometer events are ignored while no models are set.
        if (models == null || models.isEmpty()) {
            return;
        }
        // The model is changed before the listener is called, so the controller reads the new
        // value from the model's switch point.
        ThermometerModel model = models.get(currentIndex);
        model.setValue(newTemperature);
        if (listener != null) {
            listener.temperatureLevelViewModelChanged(this, model, currentIndex);
        }
    }

    public final void updateThermometer() {
        // Expects models to have been set; an empty list leaves the thermometer as it is.
        if (models.isEmpty()) {
            return;
        }
        final ThermometerModel model = models.get(currentIndex);
        // An icon id of 0 means no icon, so no drawable is loaded.
        final Drawable setPointIcon = model.getIcon() != 0
                ? ContextCompat.getDrawable(getContext(), model.getIcon()) : null;
        final List<TemperatureEntry> items = model.getItems();
        // The model holds colour resource ids, which are resolved to colour values here.
        final int gradientLowColor = ContextCompat.getColor(getContext(), model.getLowGradientColor());
        final int gradientHighColor = ContextCompat.getColor(getContext(), model.getHighGradientColor());
        thermometerView.setThermometerData(items, gradientLowColor, gradientHighColor, setPointIcon);
        // The marker is placed at the switch point's current setpoint value.
        thermometerView.setCurrentTemperature(model.getSwitchPoint()
                .getSetpoint()
                .getMeasurement()
                .getValue());
    }

    @Override
    public void onViewPagerElementChanged(ThermometerModel element, int currentIndex) {
        this.currentIndex = currentIndex;
        updateThermometer();
    }

    public interface TemperatureLevelViewListener {
        void temperatureLevelViewModelChanged(
                TemperatureLevelView view, ThermometerModel model, Integer currentIndex);
    }
}
