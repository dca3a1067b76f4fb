package com.bosch.tt.boschcontrols.view;

import app.util.AngleHelper;

import thermometer.TemperatureEntry;
import thermometer.TemperatureListener;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bosch.tt.boschcontrols.resources.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * This component renders a thermometer widget with a scale and a label for the selected temperature.
 * The selected temperature can be changed by dragging the dot at the top of the mercury value.
 */
public class ThermometerView extends View {
    /**
     * Only its anti-alias flag is set, in onDraw; every shape gets its own Paint from the getters
     * below.
     */
    public final Paint basePaint;

    /**
     * Font used for all labels inside the views.
     */
    public final Typeface labelTypeface;

    /**
     * Resource provider to access design data.
     */
    public final Resources resources;

    /**
     * Icon to be shown inside the mercury bulb.
     */
    public Drawable icon;

    /**
     * Listener which will be called after manually changing the thermometer position.
     */
    public TemperatureListener eventListener;

    /**
     * Numerical formatter to be used for temperature values.
     */
    public final DecimalFormat formatter;

    /**
     * List of temperature values to be rendered on the thermometer.
     */
    public List<TemperatureEntry> temperatureEntries;

    /**
     * Defines which temperature value is currently selected.
     */
    public int currentIndex;

    /**
     * Width of the view in pixel - updated in the onSizeChanged method.
     */
    public int viewWidth;

    /**
     * Height of the view in pixel - updated in the onSizeChanged method.
     */
    public int viewHeight;

    /**
     * Size of the text font used for labels.
     */
    public int labelTextSizePx;

    /**
     * Resource id for the size of the text font used for scale labels.
     */
    public int scaleLabelTextSizeRes;

    /**
     * Geometry derived in onSizeChanged; all zero until the first layout pass.
     */
    public float centerX;
    public float bulbWidth;
    public float topY;
    public float bottomY;
    public float stemPadding; // offset between stem and border at centerX
    public float tubeRadius;
    public float scaleX;
    public float labelX;
    /**
     * Written by onDraw when the thumb is drawn and read by onTouchEvent for hit testing, so
     * before the first draw the thumb is a zero-size point at the origin.
     */
    public float thumbCenterX = 0.0f;
    public float thumbCenterY = 0.0f;
    public float thumbRadius = 0.0f;
    /**
     * True from an ACTION_DOWN that hits the thumb until ACTION_UP or ACTION_CANCEL; only then
     * does ACTION_MOVE change the selection.
     */
    public boolean dragging = false;
    public int valueStartColor = 0;
    public int valueEndColor = 0;
    /**
     * Cleared by setThermometerData when fewer than two entries exist; touches are then consumed
     * but ignored and no thumb is drawn.
     */
    public boolean enabled = true;

    /**
     * Constructor
     *
     * @param context      The {@link Context} to use
     * @param customAttrs  The {@link android.util.AttributeSet} attributes to apply to the view
     */
    public ThermometerView(Context context, AttributeSet customAttrs) {
        super(context, customAttrs);

        currentIndex = 0;
        // At most one fraction digit and no trailing zero, e.g. 21.0 gives "21" and 21.5 gives
        // "21.5".
        formatter = new DecimalFormat("0.#");
        labelTypeface = BoschTextView.createBoschTypeface(context);
        basePaint = new Paint();
        /*
         * Sets the layer type for this view. The layer can be LAYER_TYPE_NONE, LAYER_TYPE_SOFTWARE
         * or LAYER_TYPE_HARDWARE.
         *
         * A layer is associated with an optional Paint instance that controls how the layer is composed
         * on screen.
         */
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        resources = getResources();
    }

    /**
     * Updates the selected temperature value and repaints the view. An index out of range selects
     * the first value.
     *
     * @param index Selected temperature value.
     */
    private void setCurrentIndexInternal(int index) {
        // Values outside 0..size-1 fall back to index 0, and that branch does not repaint.
        if ((index >= 0) && (index <= temperatureEntries.size() - 1)) {
            currentIndex = index;
            invalidate();
        } else {
            currentIndex = 0;
        }
    }

    /**
     * Calculates the vertical position of the given temperature value on the scale.
     *
     * @param index Selected temperature value.
     * @return the absolute position of the temperature value in pixel.
     */
    public final int indexToY(int index) {
        // With zero or one entry there is no step between marks, so everything sits halfway
        // between topY and bottomY.
        if (temperatureEntries.size() < 2) {
            return (int) (bottomY - (bottomY - topY) / 2);
        }
        // Index 0 maps to bottomY and the last index to topY. Example: h=1200 gives topY=100 and
        // bottomY=900; with 5 entries the step is 200, so index 1 is at y=700. The result is
        // truncated to int.
        return (int) (bottomY - (bottomY - topY)
                / (temperatureEntries.size() - 1)
                * index);
    }

    /**
     * Sets all required data on this view like temperature entries, colors and the icon to draw.
     * @param temperatureEntries List of available temperature values.
     * @param valueStartColor The starting color of the mercury value to render. This can be any color value.
     * @param valueEndColor The ending color of the mercury value to render. This can be any color value.
     * @param icon Icon to be shown inside the mercury bulb.
     */
    public final void setThermometerData(final List<TemperatureEntry> temperatureEntries, final int valueStartColor,
            final int valueEndColor, final Drawable icon) {
        this.temperatureEntries = temperatureEntries;
        this.valueStartColor = valueStartColor;
        this.valueEndColor = valueEndColor;
        this.icon = icon;
        // Re-enabled on every call; the size check below may turn it off again.
        this.enabled = true;

        // Keeps the selection inside the new list. An empty list passes -1, which the internal
        // setter turns into 0.
        if (currentIndex > temperatureEntries.size() - 1) {
            setCurrentIndexInternal(temperatureEntries.size() - 1);
        }

        if (temperatureEntries.size() < 2) {
            this.enabled = false;
        }

        invalidate();
    }

    /**
     * Maps a touch y to the mark at or below it and selects that index.
     */
    public final void selectIndexAt(MotionEvent event) {
        float eventY = event.getY();
        // Touch above the top of the scale selects the highest temperature value.
        if (eventY < topY) {
            setCurrentIndexInternal(temperatureEntries.size() - 1);
            return;
        }
        // Touch below the bottom of the scale selects the lowest temperature value.
        if (eventY > bottomY) {
            setCurrentIndexInternal(0);
            return;
        }
        // Change the temperature position when moving between top and bottom paddings.
        int index = 0;
        if (temperatureEntries.size() >= 2) {
            float positionDifference = bottomY - topY;
            float valueDifference = positionDifference / (temperatureEntries.size() - 1);
            // Truncation selects a mark only once the touch reaches it. Example: step 200,
            // bottomY=900, y=650 gives 250/200=1.25, so index 1.
            index = (int) ((bottomY - eventY) / valueDifference);
        }
        setCurrentIndexInternal(index);
    }

    public Paint getBorderPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        //Only stroke or only fill are drawn depending on this style/paint's object(outline or insides).
        paint.setStyle(Paint.Style.STROKE);
        //Width of the border line.
        paint.setStrokeWidth(AngleHelper.dpToPx(getContext(), 1));
        paint.setShader(new LinearGradient(0, 0, 0, viewHeight,
                resources.getColor(R.color.bcy_thermo_border_color),
                resources.getColor(R.color.bcy_thermo_border_color),
                Shader.TileMode.MIRROR));

        return paint;
    }

    public DecimalFormat getFormatter() {
        return formatter;
    }

    public Paint getLabelPaint() {
        // Calculating the label text size according to view size.
        float textSize = labelTextSizePx == 0 ? viewWidth / 4 : labelTextSizePx;
        textSize /= getContext().getResources().getDisplayMetrics().scaledDensity;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        //Set the custom typeface
        paint.setTypeface(labelTypeface);
        paint.setColor(resources.getColor(R.color.bcy_text_color_blue));
        // Setting the text shadow effect.
        paint.setShadowLayer(10, 0, 5, resources.getColor(R.color.bcy_shadow_color));
        //Align the text to center.
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSize);
        return paint;
    }

    public Paint getMercuryFillPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        //Only stroke or only fill are drawn depending on this style/paint's object(outline or insides).
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(new LinearGradient(0, 0, 0, viewHeight,
                resources.getColor(R.color.bcy_thermometer_background_color),
                resources.getColor(R.color.bcy_thermometer_background_color),
                Shader.TileMode.MIRROR));
        return paint;
    }

    public Paint getMercuryValuePaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(new LinearGradient(0, 0, 0, bottomY,
                valueEndColor,
                valueStartColor,
                Shader.TileMode.MIRROR));
        return paint;
    }

    public Paint getScaleLabelPaint() {
        // Calculating the label text size according to resource size.
        int resourceSize = scaleLabelTextSizeRes == 0 ? com.bosch.tt.boschcontrols.resources.R.dimen.bcy_temperature_label_font_size : scaleLabelTextSizeRes;
        int textSize = (int) resources.getDimension(resourceSize);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        //Set the custom typeface
        paint.setTypeface(labelTypeface);
        paint.setColor(resources.getColor(R.color.bcy_text_color_blue));
        //Align the text to the right.
        paint.setTextAlign(Paint.Align.RIGHT);
        //Set the text size.
        paint.setTextSize(textSize);
        return paint;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (temperatureEntries == null) {
            return;
        }
        basePaint.setAntiAlias(true);

        Paint framePaint;

        // This is the shape for the stem of the thermometer from top to bottom.
        framePaint = getBorderPaint();
        float strokeWidth = framePaint.getStrokeWidth();
        // The stem lines are drawn 0.5 px wider than the arcs; the width is restored before the
        // arcs.
        framePaint.setStrokeWidth((float) (strokeWidth + 0.5));
        // The stem edges lie stemPadding outside the tube, e.g. x=167 and x=233 for w=400.
        canvas.drawLine(centerX - tubeRadius - stemPadding, topY, centerX - tubeRadius - stemPadding, bottomY, framePaint);
        canvas.drawLine(centerX + tubeRadius + stemPadding, topY, centerX + tubeRadius + stemPadding, bottomY, framePaint);
        framePaint.setStrokeWidth(strokeWidth);

        // Rounded top end of the stem.
        RectF bulbCircle = new RectF(centerX - tubeRadius - stemPadding,
                (int) (topY - tubeRadius) - stemPadding,
                centerX + tubeRadius + stemPadding,
                (int) (topY + tubeRadius) + stemPadding);
        canvas.drawArc(bulbCircle, 180, 90, false, framePaint);
        canvas.drawArc(bulbCircle, 270, 90, false, framePaint);

        // bulb outer circle.
        int mercuryBulbTopY = (int) (bottomY + viewWidth / 10);
        float radius = (float) Math.hypot(tubeRadius + stemPadding, viewWidth / 10);
        bulbCircle.bottom = mercuryBulbTopY + radius;
        bulbCircle.top = mercuryBulbTopY - radius;
        bulbCircle.left = centerX - radius;
        bulbCircle.right = centerX + radius;

        // in case that stem is very short we will have connection from stem to bulb
        // and we will have circle which will be open somewhere below the stem
        // since we can't be sure, we want to open arc on both sides of imaginary left/right vertical to the stem
        // and open circle will not be visible
        // we are calculating corresponding angle in degree from sin accordingly
        float angle = (float) Math
                .toDegrees(Math.sin((tubeRadius + stemPadding + 12 /* little space to the bulb */) / radius));
        // Bulb outline, left open towards the stem.
        framePaint.setStrokeCap(Paint.Cap.ROUND);
        // The sweep starts at angle-90° and ends at 270°-angle, leaving a gap of 2*angle centred
        // at the top where the stem enters.
        canvas.drawArc(bulbCircle, -(90 - angle), 360 - 2 * angle, false, framePaint);

        // Copy of the full bulb circle; the bulbCircle rect is reused below for the stem cap.
        RectF mercuryCircle = new RectF(bulbCircle);

        // This is for the mercury.
        canvas.save();
        float mercuryBulbInsetY = stemPadding;
        // The background tube always reaches the highest mark, whatever the selection.
        float indexToY = indexToY(temperatureEntries.size() - 1);

        // Reducing the inset to decrease gap between background and border of thermometer.
        mercuryBulbInsetY -= AngleHelper.dpToPx(getContext(), 1);

        Path mercuryPath = new Path();
        mercuryPath.addOval(bulbCircle, Direction.CW);
        mercuryPath.moveTo(centerX - tubeRadius - mercuryBulbInsetY, bottomY);
        mercuryPath.lineTo(centerX - tubeRadius - mercuryBulbInsetY, indexToY);
        mercuryPath.lineTo(centerX + tubeRadius + mercuryBulbInsetY, indexToY);
        mercuryPath.lineTo(centerX + tubeRadius + mercuryBulbInsetY, bottomY);

        bulbCircle.bottom = indexToY - tubeRadius - mercuryBulbInsetY;
        bulbCircle.top = indexToY + tubeRadius + mercuryBulbInsetY;
        bulbCircle.left = centerX - tubeRadius - mercuryBulbInsetY;
        bulbCircle.right = centerX + tubeRadius + mercuryBulbInsetY;
        mercuryPath.addOval(bulbCircle, Direction.CCW);
        mercuryPath.close();
        canvas.drawPath(mercuryPath, getMercuryFillPaint());

        canvas.restore();

        // Inset of the mercury value from the outer bulb circle.
        float remainingpadding = 15 / getContext().getResources().getDisplayMetrics().density;
        float mercuryInset = remainingpadding + stemPadding;
        float mercuryTopY = indexToY(currentIndex);

        // Outer bulb circle, used to place the icon.
        RectF drawingcircle = new RectF(mercuryCircle);
        Path red = new Path();
        Path ValueRedPath;
        ValueRedPath = new Path();

        // Shrinking the bulb circle by the inset to get the bulb of the mercury value.
        mercuryCircle.left = mercuryCircle.left + mercuryInset;
        mercuryCircle.right = mercuryCircle.right - mercuryInset;
        mercuryCircle.bottom = mercuryCircle.bottom - mercuryInset;
        mercuryCircle.top = mercuryCircle.top + mercuryInset;

        // Bulb of the mercury value, used for the radial background.
        RectF backGoundcircle = new RectF(mercuryCircle);

        ValueRedPath.addOval(mercuryCircle, Direction.CW);
        red.addOval(mercuryCircle, Direction.CCW);

        // The value stem starts 3dp below bottomY so that it overlaps the value bulb without a
        // seam.
        ValueRedPath.moveTo(centerX - tubeRadius + mercuryInset,
                bottomY + AngleHelper.dpToPx(getContext(), 3));
        ValueRedPath.lineTo(centerX - tubeRadius + mercuryInset, mercuryTopY);
        ValueRedPath.lineTo(centerX + tubeRadius - mercuryInset, mercuryTopY);
        ValueRedPath.lineTo(centerX + tubeRadius - mercuryInset,
                bottomY + AngleHelper.dpToPx(getContext(), 3));

        // Rounded top of the mercury value.
        mercuryCircle.bottom = mercuryTopY - tubeRadius + mercuryInset;
        mercuryCircle.top = mercuryTopY + tubeRadius - mercuryInset;
        mercuryCircle.left = centerX - tubeRadius + mercuryInset;
        mercuryCircle.right = centerX + tubeRadius - mercuryInset;

        ValueRedPath.addOval(mercuryCircle, Direction.CCW);
        ValueRedPath.close();
        canvas.drawPath(ValueRedPath, getMercuryValuePaint());

        float mercuryCircleCenterY = (backGoundcircle.bottom + backGoundcircle.top) / 2;
        // Half the height of the inner bulb minus 5dp.
        float mercuryCircleCircleRadius = backGoundcircle.bottom - mercuryCircleCenterY
                - AngleHelper.dpToPx(getContext(), 5);
        Paint redBackGroundRadialFillPaint;
        redBackGroundRadialFillPaint = new Paint();
        redBackGroundRadialFillPaint.setAntiAlias(true);
        redBackGroundRadialFillPaint.setStyle(Paint.Style.FILL);
        // Gradient from the red end colour at the bulb centre to valueStartColor at the radius,
        // clamped beyond it.
        redBackGroundRadialFillPaint.setShader(new RadialGradient(centerX, mercuryCircleCenterY,
                mercuryCircleCircleRadius, resources.getColor(R.color.bcy_thermometer_red_end_color), valueStartColor,
                Shader.TileMode.CLAMP));
        canvas.drawPath(red, redBackGroundRadialFillPaint);

        float centerXDrawable = viewWidth / 2;
        float centerYDrawable = drawingcircle.top + (drawingcircle.bottom - drawingcircle.top) / 2;
        // Half side of the square icon is a third of the outer bulb radius, e.g. about 17 px for a
        // 51.9 px radius.
        float icondrawableRadius = (drawingcircle.right - drawingcircle.left) / 2 / 3;

        // Drawing the icon at the center.
        if (icon != null) {
            icon.setBounds((int) (centerXDrawable - icondrawableRadius), (int) (centerYDrawable - icondrawableRadius),
                    (int) (centerXDrawable + icondrawableRadius), (int) (centerYDrawable + icondrawableRadius));
            icon.draw(canvas);
        }

        // The thumb is drawn between a save and the restore after it.
        canvas.save();
        // The thumb needs at least two marks to move between; when it is not drawn, the thumb
        // fields keep their previous values.
        if ((temperatureEntries.size() > 1) && enabled) {
            // Draw the movable dot at the top of the mercury value.
            // circleRadius is half of the width.
            float circleRadius = (mercuryCircle.right - mercuryCircle.left) / 2;

            // Circle X position add half width to left position to get center.
            float circleCenterX = mercuryCircle.left + circleRadius;
            float circleCenterY = mercuryCircle.top + (mercuryCircle.bottom - mercuryCircle.top) / 2;
            thumbCenterX = circleCenterX;
            thumbCenterY = circleCenterY;
            thumbRadius = circleRadius;
            Paint whiteCircle;
            whiteCircle = new Paint();
            whiteCircle.setAntiAlias(true);
            whiteCircle.setStyle(Paint.Style.STROKE);
            // The stroke is centred on the circle, so most of the thumb is filled by this wide
            // stroke.
            whiteCircle.setStrokeWidth(circleRadius - 15 / getContext().getResources().getDisplayMetrics().density);
            whiteCircle.setColor(resources.getColor(R.color.bcy_thermometer_red_end_color));
            whiteCircle.setShadowLayer(10, 0, 5, Color.BLACK);
            canvas.drawCircle(circleCenterX, circleCenterY, circleRadius, whiteCircle);
            whiteCircle.reset();
        }
        canvas.restore();

        // Draw scale
        final float scaleLineOffset = bulbWidth / 8;
        final float scaleLineOffsetForLabels = bulbWidth / 6;
        float scaleMargin = (float) (scaleX + scaleLineOffset);
        float scaleMarginLabels = (float) (scaleX + scaleLineOffsetForLabels);

        Paint scalePaint;
        scalePaint = new Paint();
        scalePaint.setAntiAlias(true);
        scalePaint.setStrokeWidth(1.5f);
        scalePaint.setStyle(Paint.Style.STROKE);
        scalePaint.setColor(resources.getColor(R.color.bcy_text_color_blue));

        for (int scaleIndex = 0; scaleIndex < temperatureEntries.size(); scaleIndex += 1) {
            int indexY = indexToY(scaleIndex);
            if (temperatureEntries.get(scaleIndex).labeled) {
                canvas.drawLine(scaleX, indexY, scaleMarginLabels, indexY, scalePaint);
                // Right-aligned 7dp left of the tick and moved 3dp down so that the text sits
                // about centred on the mark.
                canvas.drawText(temperatureEntries.get(scaleIndex).label,
                        scaleX - AngleHelper.dpToPx(getContext(), 7),
                        indexY + AngleHelper.dpToPx(getContext(), 3),
                        getScaleLabelPaint());
            } else {
                canvas.drawLine(scaleX, indexY, scaleMargin, indexY, scalePaint);
            }
        }

        // Draw label
        if (temperatureEntries.isEmpty()) {
            return;
        }
        String labelText = temperatureEntries.get(currentIndex).label;
        float textX = labelX;
        float textY = indexToY(currentIndex);

        // Half the width of "A" approximates half the cap height, so the label sits about centred
        // on the selected mark.
        textY = (float) (textY + (getLabelPaint().measureText("A")) / 2f);
        canvas.drawText(labelText, textX, textY, getLabelPaint());
    }

    /**
     * Define all positions for the rendering on this component.
     * @param w    Current width of this view.
     * @param h    Current height of this view.
     * @param oldw Old width of this view.
     * @param oldh Old height of this view.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        centerX = w / 2.0f;
        bulbWidth = w / 8.0f;
        topY = h / 12.0f;
        bottomY = h - h / 4.0f;
        // In pixels, not dp.
        stemPadding = 8;
        tubeRadius = bulbWidth / 2;
        // Example w=400, h=1200: centerX=200, bulbWidth=50, tubeRadius=25, scaleX=150, labelX=300,
        // topY=100, bottomY=900.
        scaleX = centerX - (2 * tubeRadius);
        labelX = centerX + (4 * tubeRadius);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            // Events are consumed even when disabled, so they do not reach views underneath.
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                }
                else {
                    float x = event.getX();
                    // A tap without a drag only has to fall in the thumb's horizontal band; its y
                    // then selects the value directly.
                    if ((x >= thumbCenterX - thumbRadius) && (x <= thumbCenterX + thumbRadius)) {
                        dragging = true;
                        selectIndexAt(event);
                        dragging = false;
                    }
                }
                // Notify thermometerListener with the selected temperature value.
                int selected = currentIndex;
                // Called on every ACTION_UP while enabled, even if the value did not change, so a
                // listener must be set by then.
                eventListener.onTemperatureChanged(temperatureEntries.get(selected).value);
                return true;

            case MotionEvent.ACTION_DOWN:
                if (!dragging) {
                    float x = event.getX();
                    float y = event.getY();
                    // The hit box is a square extending 10dp beyond the thumb radius on each side.
                    float touchRadius = thumbRadius + AngleHelper.dpToPx(getContext(), 10);
                    if ((x >= thumbCenterX - touchRadius) && (x <= thumbCenterX + touchRadius) && (y >= thumbCenterY - touchRadius) && (y <= thumbCenterY + touchRadius)) {
                        dragging = true;
                        selectIndexAt(event);
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    selectIndexAt(event);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    setPressed(false);
                }
                // Repaints so that the last selection is shown after a cancelled gesture.
                invalidate();
                break;
        }
        // Returning true keeps the following events of the gesture coming to this view.
        return true;
    }

    /**
     * Change the temperature value state according to the temperature value justified on custom defined
     * shape. When the shape of the defined is changed to the desired temperature value,
     * the mercury filled in that desired position.
     */
    public void setCurrentIndex(int index) {
        // Unlike the internal setter, a bad index or missing data throws instead of falling back
        // to 0.
        if (temperatureEntries == null || (index < 0) || (index > temperatureEntries.size() - 1)) {
            throw new IllegalStateException(
                    "The provided index is out of bounds or there is no thermometer data set!");
        }

        currentIndex = index;
        invalidate();
    }

    /**
     * Change the temperature value state according to the temperature value justified on custom defined
     * shape. When the shape of the defined is changed to the desired temperature value,
     * the mercury filled in that desired position.
     */
    public void setCurrentTemperature(float temperature) {
        if (temperatureEntries == null) {
            throw new IllegalStateException("There is no thermometer data set!");
        }
        // Change the temperature if temperature is available in the list.
        for (int index = 0; index < temperatureEntries.size(); index += 1) {
            // Exact float match via Float.compare; if no entry matches, the selection stays
            // unchanged.
            if (Float.compare(temperatureEntries.get(index).value, temperature) == 0) {
                // The provided temperature was found -> update current index and repaint the view
                setCurrentIndexInternal(index);
                return;
            }
        }
    }

    /**
     * Sets the event listener that should be notified when the user changes the temperature.
     */
    public void setEventListener(TemperatureListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Set the text size of the value label in pixel.
     */
    public void setLabelTextSizeInPixel(int labelTextSize) {
        // Does not repaint; the size applies from the next draw.
        labelTextSizePx = labelTextSize;
    }

    /**
     * Set the dimension resource for the text size of the scale labels.
     */
    public void setScaleLabelTextSizeRes(int scaleLabelTextSizeRes) {
        this.scaleLabelTextSizeRes = scaleLabelTextSizeRes;
    }
}
