/*
 * Builds the centre overlay of a circular slider in code: one white, shadowed, auto-sizing text
 * centred in the layout, with a lock icon placed under it. The same TextView shows either a
 * temperature or a time. Each setter first resets the text size and the auto-size range from its
 * own dimension resource and only then sets the text, so switching between the two modes never
 * keeps the previous size. setLocked only toggles the icon between visible and gone.
 */
package com.bosch.de.tt.heathub.mvc.program.view;

import android.util.TypedValue;

import androidx.core.widget.TextViewCompat;

import androidx.core.content.res.ResourcesCompat;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bosch.de.tt.heathub.R;

import java.util.Random;

public class CircularSliderMiddleView extends RelativeLayout {

    public TextView valueText;
    public ImageView lockIcon;

    public CircularSliderMiddleView(Context context) {
        this(context, null);
    }

    public CircularSliderMiddleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularSliderMiddleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public CircularSliderMiddleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    public final void initViews() {
        // The dimension is read in pixels and truncated to an int; the same value sets both the
        // fixed size and the upper bound of the auto-size range.
        int temperatureTextSize = (int) getResources().getDimension(R.dimen.middlecontrol_temperature_text_size);

        //Temperature text
        valueText = new TextView(getContext());
        // The lock icon's BELOW rule needs the text to have an id, and a view created in code has
        // none, so a random one is assigned here.
        valueText.setId(new Random().nextInt());
        valueText.setTypeface(ResourcesCompat.getFont(getContext(),R.font.sans_bold));
        valueText.setGravity(Gravity.CENTER);
        valueText.setTextColor(Color.WHITE);
        valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, temperatureTextSize);
        valueText.setShadowLayer(18f, -8f, 8f, Color.BLACK);
        // Auto-size shrinks the text in 1 px steps, from the full size down to half of it; for
        // example, a 96 px dimension gives a range of 48 to 96 px.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(valueText, (int) (temperatureTextSize / 2), (int) temperatureTextSize, 1, TypedValue.COMPLEX_UNIT_PX);
        RelativeLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Full width together with centre gravity and CENTER_IN_PARENT keeps the value centred
        // both horizontally and vertically.
        params.addRule(CENTER_IN_PARENT);
        addView(valueText, params);

        //Lock icon
        lockIcon = new ImageView(getContext());
        lockIcon.setImageResource(R.drawable.ic_lock);
        lockIcon.setScaleType(ImageView.ScaleType.CENTER);
        LayoutParams lockIconParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // The icon is anchored below the text by the id set above and centred horizontally, with a
        // top margin from resources separating it from the value.
        lockIconParams.addRule(BELOW, valueText.getId());
        lockIconParams.addRule(CENTER_HORIZONTAL);
        lockIconParams.topMargin = getResources().getDimensionPixelSize(R.dimen.middle_controls_lock_icon_top_margin);
        this.addView(lockIcon, lockIconParams);
    }

    public void setLocked (boolean locked) {
        lockIcon.setVisibility(locked ? VISIBLE : GONE);
    }

    /**
     * The size and auto-size bounds are reset before the text is set, because setTimeText may have
     * left the TextView sized from the time dimension.
     */
    public void setTemperatureText (String text) {
        int temperatureTextSize = (int) getResources().getDimension(R.dimen.middlecontrol_temperature_text_size);
        valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, temperatureTextSize);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(valueText, (int) (temperatureTextSize / 2), (int) temperatureTextSize, 1, TypedValue.COMPLEX_UNIT_PX);
        valueText.setText(text);
    }

    /**
     * Follows the same steps as setTemperatureText but takes its size from the time dimension; a
     * 40 px value gives an auto-size range of 20 to 40 px.
     */
    public void setTimeText (String text) {
        int timeTextSize = (int) getResources().getDimension(R.dimen.middlecontrol_time_text_size);
        valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeTextSize);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(valueText, (int) (timeTextSize / 2), (int) timeTextSize, 1, TypedValue.COMPLEX_UNIT_PX);
        valueText.setText(text);
    }
}
