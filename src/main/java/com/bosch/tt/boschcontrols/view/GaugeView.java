/*
 * Draws a circular gauge: a 270-degree arc whose filled length shows a value within a min–max
 * range, with the value and a unit label as centre text. onSizeChanged derives the geometry from
 * the view size, and setMeasure turns a range into a setpoint and sweep angle. onDraw then paints
 * from these fields, so drawing before the first size change uses a zero radius. The layout and
 * colours follow two integer indices, taken from layout attributes or changed by showFuelGauge.
 * onDraw maps them to enums on every pass, so the indices decide what is drawn.
 */
package com.bosch.tt.boschcontrols.view;

import gauge.GaugeKind;
import gauge.GaugeType;
import gauge.GaugeViewListener;
import gauge.GaugeRange;

import styleable.StyleableIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import app.util.Concat;

import java.util.Locale;
import com.bosch.de.tt.heathub.R;

public class GaugeView extends View {

    /**
     * Resolved once at construction; used for the centre value and the scale labels.
     */
    public final int textColor = getResources().getColor(R.color.gauge_text);
    /**
     * Start of every arc in Canvas.drawArc degrees, clockwise from three o'clock. -225 is the
     * lower left, so a full 270-degree sweep ends at the lower right and leaves the bottom open.
     */
    public final int startAngle = -225;
    /**
     * In onDraw, type index 0 maps to SIMPLE and kind index 0 to TEMPERATURE, and unknown values
     * fall back to the same.
     */
    public int gaugeTypeIndex = 0;
    public int gaugeKindIndex = 0;
    /**
     * Overwritten from the indices on each onDraw, so assigning these fields alone changes nothing
     * on screen.
     */
    public GaugeType gaugeType;
    public GaugeKind gaugeKind;
    public int[] gradientColors;
    public String defaultText = "...";
    public int centerX = 0;
    public int centerY = 0;
    public int radius = 0;
    /**
     * Filled arc length in degrees, 0 to 270 as computed by setMeasure; stays 0 until a range is
     * given.
     */
    public int sweepAngle = 0;
    /**
     * -1 means no value, and drawValueText then shows defaultText; a real reading of exactly -1 is
     * shown the same way.
     */
    public float setpoint = -1;
    public int arcStrokeWidth = 0;
    public int ringStrokeWidth = 0;
    public GaugeRange range;
    public Typeface typeface;
    /**
     * Starts as radius/2 from onSizeChanged and is replaced by drawValueText on every draw.
     */
    public float textSize = 0;

    public GaugeView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Prevent editor from failing
        if (isInEditMode()) {
            return;
        }
        // Load attributes
        TypedArray styledAttrs = context.getTheme().obtainStyledAttributes(attrs, StyleableIds.gaugeView, 0, 0);
        // Bold face used only for the centre value; the scale labels use the system sans-serif.
        typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/BoschSans-Bold.otf");
        try {
            // Attribute slot 1 holds the gauge type and slot 0 the colour kind; both default to 0
            // (simple, temperature).
            gaugeTypeIndex = styledAttrs.getInteger(1, 0);
            gaugeKindIndex = styledAttrs.getInteger(0, 0);
        } finally {
            styledAttrs.recycle();
        }
    }

    /**
     * onDraw reads only the index, so copying gaugeTypeName.index is what makes the change show;
     * invalidate schedules the redraw.
     */
    private void setAndRefreshGaugeType(final GaugeType gaugeTypeName) {
        this.gaugeType = gaugeTypeName;
        gaugeTypeIndex = gaugeTypeName.index;
        invalidate();
    }

    /**
     * Updates the kind index read by onDraw but does not request a redraw itself.
     */
    private void setGaugeColor(final GaugeKind gaugeColor) {
        this.gaugeKind = gaugeColor;
        gaugeKindIndex = gaugeColor.index;
    }

    /**
     * Stores the range and takes its value as the setpoint. The passed GaugeRange is changed in
     * place, with min or max widened so the value lies inside. A null range keeps the previous
     * sweepAngle but still redraws.
     */
    public void setMeasure(final GaugeRange gaugeRange) {
        this.range = gaugeRange;
        if (gaugeRange != null) {
            setSetpoint(gaugeRange.value);
            if (gaugeRange.value < gaugeRange.min)
                gaugeRange.min = gaugeRange.value;

            if (gaugeRange.value > gaugeRange.max)
                gaugeRange.max = gaugeRange.value;
        }
        if (gaugeRange != null) {
            float degree = 360;
            float cutoff = 90;
            // This local range is the 270 usable degrees (360 minus a 90-degree gap) and shadows
            // the range field within this block.
            float range = degree - cutoff;
            // Example: min 5, max 30 and value 20 give 270 / 25 = 10.8 degrees per unit and a
            // sweep of 15 * 10.8 = 162. A value of 40 first raises max to 40 and fills all 270. A
            // value at or below min gives 0, which also avoids dividing by zero when min equals
            // max.
            if (setpoint > gaugeRange.min) {
                float percentage = range / (gaugeRange.max - gaugeRange.min);
                this.sweepAngle = (int) ((setpoint - gaugeRange.min) * percentage);
            } else {
                this.sweepAngle = 0;
            }
        }
        invalidate();
    }

    private String getGaugeDefaultText() {
        return defaultText;
    }

    private void setGaugeDefaultText(final String text) {
        this.defaultText = text;
    }

    private void setSetpoint(final float setpoint) {
        this.setpoint = setpoint;
    }

    public void setGaugeViewListener(final GaugeViewListener listener) {
    }

    /**
     * 0 until the first onSizeChanged.
     */
    public int getGaugeRadius() {
        return radius;
    }

    /**
     * Re-derives type and kind from the indices, then draws one of three layouts. SIMPLE is a thin
     * full ring with the value arc on it and the centre text. NORMAL is a shaded disc with a
     * hairline border, a dashed track, an inset value arc and the text. NORMAL_EDITABLE is the
     * same without the centre value but with three scale labels.
     */
    @Override
    public final void onDraw(final Canvas canvas) {
        final GaugeType gaugeType;
        switch (gaugeTypeIndex) {
            case 1:
                gaugeType = GaugeType.NORMAL;
                break;
            case 2:
                gaugeType = GaugeType.NORMAL_EDITABLE;
                break;
            case 0:
            default:
                gaugeType = GaugeType.SIMPLE;
                break;
        }
        this.gaugeType = gaugeType;
        final GaugeKind gaugeKind;
        switch (gaugeKindIndex) {
            case 1:
                gaugeKind = GaugeKind.FAN;
                break;
            case 2:
                gaugeKind = GaugeKind.POWER;
                break;
            case 3:
                gaugeKind = GaugeKind.WATER;
                break;
            case 4:
                gaugeKind = GaugeKind.FUEL;
                break;
            case 0:
            default:
                gaugeKind = GaugeKind.TEMPERATURE;
                break;
        }
        this.gaugeKind = gaugeKind;
        gradientColors = gradientColorsFor(gaugeKind);

        switch (this.gaugeType) {
            case SIMPLE: {
                final Paint ringPaint = new Paint();
                ringPaint.setColor(getResources().getColor(R.color.gauge_ring));
                ringPaint.setStyle(Paint.Style.STROKE);
                ringPaint.setStrokeWidth(ringStrokeWidth);
                ringPaint.setAntiAlias(true);
                final RectF rectOval = new RectF(centerX - radius, centerY - radius, centerX + radius,
                        centerY + radius);
                // A full 360-degree ring at the same radius as the value arc, which is painted
                // over it.
                canvas.drawArc(rectOval, 0, 360, false, ringPaint);
                drawGradientArc(canvas, gradientColorsFor(gaugeKind), false);
                drawValueText(canvas);
                break;
            }
            case NORMAL: {
                final Paint outerBorderPaint = new Paint();
                outerBorderPaint.setColor(getResources().getColor(R.color.gauge_outer_border));
                outerBorderPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                outerBorderPaint.setShader(new RadialGradient(centerX, centerY, radius,
                        getResources().getColor(R.color.gauge_border_gradient_start),
                        getResources().getColor(R.color.gauge_border_gradient_end), Shader.TileMode.MIRROR));

                final Paint border2Paint = new Paint();
                border2Paint.setColor(getResources().getColor(R.color.gauge_inner_border));
                border2Paint.setStyle(Paint.Style.STROKE);
                border2Paint.setStrokeWidth(2f);
                border2Paint.setAntiAlias(true);
                // The hairline circle sits half a dp outside the disc and is drawn first, so the
                // disc paints over any overlap.
                canvas.drawCircle(centerX, centerY, radius + dpToPx(0.5f), border2Paint);
                canvas.drawCircle(centerX, centerY, radius, outerBorderPaint);

                // The dashed track goes down first and the value arc is painted over it.
                drawDashedArc(canvas, gradientColors);
                drawGradientArc(canvas, gradientColors, true);
                drawValueText(canvas);
                break;
            }
            case NORMAL_EDITABLE: {
                final Paint outerBorderPaint = new Paint();
                outerBorderPaint.setColor(getResources().getColor(R.color.gauge_outer_border));
                outerBorderPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                outerBorderPaint.setShader(new RadialGradient(centerX, centerY, radius,
                        getResources().getColor(R.color.gauge_border_gradient_start),
                        getResources().getColor(R.color.gauge_border_gradient_end), Shader.TileMode.MIRROR));

                final Paint border2Paint = new Paint();
                border2Paint.setColor(getResources().getColor(R.color.gauge_inner_border));
                border2Paint.setStyle(Paint.Style.STROKE);
                border2Paint.setStrokeWidth(2f);
                border2Paint.setAntiAlias(true);
                canvas.drawCircle(centerX, centerY, radius + dpToPx(0.5f), border2Paint);
                canvas.drawCircle(centerX, centerY, radius, outerBorderPaint);

                drawDashedArc(canvas, gradientColors);
                drawGradientArc(canvas, gradientColors, true);

                // From here all drawing is relative to the centre; the translation and the
                // rotations below are not undone in this method.
                canvas.translate(centerX, centerY);
                // This local textSize shadows the field: labels are an eighth of the radius, in a
                // plain sans-serif face.
                final int textSize = radius / 8;
                final Paint tpaint = new Paint();
                tpaint.setAntiAlias(true);
                tpaint.setTypeface(Typeface.SANS_SERIF);
                tpaint.setTextAlign(Paint.Align.CENTER);
                tpaint.setTextSize(textSize);
                tpaint.setColor(textColor);
                // Labels sit outside the disc at 127% of the radius. With radius 135, that is 135
                // + 36 = 171, and with a 16px label px is -155 and py is -163.
                final int princeRadius = radius + (27 * radius / 100);
                final float px = (princeRadius - textSize) * -1;
                final float py = (princeRadius - textSize / 2) * -1;

                // Rotating back 135 degrees, then forward 135 after each label, puts the labels at
                // -135, 0 and +135 degrees from straight up. Those are the start, top and end of
                // the 270-degree arc.
                float angle = 135f;
                canvas.rotate(-angle);
                if (range != null) {
                    float maxRange = range.max;
                    float minRange = range.min;
                    // Labels show min, midpoint and max: min 10 and max 30 give a unit of 10 and
                    // labels 10, 20, 30. The value starts from min truncated toward zero, and each
                    // label is rounded up.
                    final float unit = (maxRange - minRange) / 2f;
                    float value = (int) minRange;
                    // Scale labels at the start, middle and end of the arc
                    for (int i = 0; i < 3; i++) {
                        canvas.drawText("" + (int) Math.ceil(value), 0f, Concat.interpolate(px, py, 2f, px), tpaint);
                        value = value + unit;
                        canvas.rotate(angle);
                    }
                }
                break;
            }
        }

    }

    /**
     * Uses the shorter side so the gauge stays circular. For example, 400x300 gives centre
     * (200,150), radius 150 - 15 = 135, arc stroke 16, ring stroke 2 and textSize 67, all in
     * integer arithmetic.
     */
    @Override
    public final void onSizeChanged(final int xNew, final int yNew, final int xOld, final int yOld) {
        super.onSizeChanged(xNew, yNew, xOld, yOld);
        final int width = Math.min(xNew, yNew);
        centerX = xNew / 2;
        centerY = yNew / 2;
        radius = width / 2 - (5 * width / 100);
        final int imageSize = dpToPx(30);
        final int imageBottomMargin = dpToPx(15);
        arcStrokeWidth = 12 * radius / 100;
        ringStrokeWidth = 2 * radius / 100;
        textSize = radius / 2;
    }

    /**
     * Draws the setpoint, or defaultText, centred with a shadow, with the range's unit label to
     * its right at half or a third of that size.
     */
    public final void drawValueText(final Canvas canvas) {
        // These offsets use textSize as it stood before this call: radius/2 on the first draw, and
        // the previous draw's size after that.
        final float xOutlineOffset = textSize / 10 * -1;
        final float yOutlineOffset = textSize / 5;
        final Paint txtPaint = new Paint();
        txtPaint.setColor(textColor);
        txtPaint.setStrokeWidth(25);
        txtPaint.setTypeface(typeface);
        txtPaint.setTextAlign(Paint.Align.CENTER);
        txtPaint.setAntiAlias(true);
        String text = getGaugeDefaultText();
        if (setpoint != -1) {
            // Whole numbers show no decimals (21.0 as 21). Others get one decimal with a dot
            // whatever the device locale (21.46 as 21.5).
            if (setpoint % 1 == 0) {
                text = String.valueOf((int) setpoint);
            } else {
                text = String.format(Locale.US, "%.01f", setpoint);
            }
        }
        // Texts of 8 or more characters use 25% of the radius instead of 35%, so radius 135 gives
        // 33 or 47px.
        final int hardCodedTextSize = text.length() >= 8 ? 25 : 35;
        textSize = hardCodedTextSize * radius / 100;
        txtPaint.setTextSize(textSize);
        float unitXOffset;
        float unitYOffset;

        // The unit label's x offset grows with the value's width; the y factor only feeds the
        // shadow below.
        if (text.length() > 2) {
            unitXOffset = txtPaint.measureText(text) * 65f / 100f;
            unitYOffset = 40f;
        } else if (text.length() == 2) {
            unitXOffset = txtPaint.measureText(text) / 1.2f;
            unitYOffset = 20f;
        } else {
            unitXOffset = txtPaint.measureText(text) * 1.2f;
            unitYOffset = 20f;

        }
        // Example with textSize 47 and a two-character text: y offset 9.4 - 20 * 9.4 / 100 = 7.52
        // and x offset -4.7 * 0.2 - 4.7 = -5.64, so the shadow falls down and left. The value's
        // baseline also moves 7.52px below the centre.
        final float yShadowOffset = yOutlineOffset - unitYOffset * yOutlineOffset / 100;

        txtPaint.setShadowLayer(25, xOutlineOffset * unitYOffset / 100 + xOutlineOffset, yShadowOffset,
                getResources().getColor(R.color.gauge_scale));
        canvas.drawText(text, centerX, centerY + yShadowOffset, txtPaint);

        // The copy keeps colour, face, alignment and shadow, with the size halved. A unit label
        // longer than one character is cut to a third of the value size.
        final Paint txtPaint2 = new Paint(txtPaint);
        txtPaint2.setTextSize(txtPaint.getTextSize() / 2.0f);

        if (range != null) {
            String units = range.label;
            if (units.length() > 1) {
                txtPaint2.setTextSize(txtPaint2.getTextSize() / 1.5f);
            }
            // The unit's baseline is the centre line, above the value's shifted baseline.
            canvas.drawText(units, centerX + unitXOffset, centerY, txtPaint2);
        }
    }

    /**
     * Paints the value arc from startAngle over sweepAngle. A horizontal gradient runs from
     * gaugeColors[0] at the left edge to gaugeColors[1] at the right, so colour depends on
     * position, not on the value. The shader supplies the colour instead of the green set first,
     * and the array needs at least two entries.
     */
    public final void drawGradientArc(Canvas canvas, final int[] gaugeColors, final boolean isNormal) {
        final Paint paint = new Paint();
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(arcStrokeWidth);
        paint.setShader(new LinearGradient(centerX - radius, 0, centerX + radius, 0, gaugeColors[0], gaugeColors[1],
                Shader.TileMode.MIRROR));
        paint.setAntiAlias(true);
        int radArcRing = radius;
        // NORMAL layouts inset the arc to 85% of the radius, inside the border: radius 135 gives
        // 115.
        if (isNormal) {
            radArcRing = radius - radius * 15 / 100;
        }
        final RectF rectOvalArc = new RectF(centerX - radArcRing, centerY - radArcRing, centerX + radArcRing,
                centerY + radArcRing);
        canvas.drawArc(rectOvalArc, startAngle, sweepAngle, false, paint);
    }

    /**
     * Paints the full 270-degree track at 92% of the radius (radius 135 gives 125) with the same
     * gradient, as dashes with gaps twice their length.
     */
    public final void drawDashedArc(Canvas canvas, final int[] gaugeColors) {
        final Paint pdashed = new Paint();
        pdashed.setColor(Color.GREEN);
        pdashed.setStyle(Paint.Style.STROKE);
        pdashed.setStrokeWidth(radius * 10 / 100);
        pdashed.setShader(new LinearGradient(centerX - radius, 0, centerX + radius, 0, gaugeColors[0], gaugeColors[1],
                Shader.TileMode.MIRROR));
        pdashed.setAntiAlias(true);
        // Integer division: radius 135 gives a 1px dash and 2px gap, and radius 250 gives 2 and 4.
        // Any radius under 100 yields 0, which is raised to 1.
        float dashedLen = radius / 100;
        int dashWidth;
        if (dashedLen < 1) {
            dashWidth = 1;
        } else {
            dashWidth = (int) dashedLen;
        }
        final DashPathEffect dPath = new DashPathEffect(new float[]{dashWidth, dashWidth * 2}, 800);
        pdashed.setPathEffect(dPath);
        final int radArc = radius - radius * 8 / 100;
        final RectF rectOvalArcDashed = new RectF(centerX - radArc, centerY - radArc, centerX + radArc,
                centerY + radArc);
        int dashedSweepAngle = 270;
        canvas.drawArc(rectOvalArcDashed, startAngle, dashedSweepAngle, false, pdashed);
    }

    /**
     * Returns a new two-entry array of start and end colours for the kind. Temperature and power
     * share the end colour, and any other kind gets the temperature pair.
     */
    public final int[] gradientColorsFor(final GaugeKind gaugeTypeName) {
        final int[] result = new int[2];
        switch (gaugeTypeName) {
            case TEMPERATURE: {
                result[0] = getResources().getColor(R.color.gauge_temperature_start);
                result[1] = getResources().getColor(R.color.gauge_common_end);
                break;
            }
            case WATER: {
                result[0] = getResources().getColor(R.color.gauge_water_start);
                result[1] = getResources().getColor(R.color.gauge_water_end);
                break;
            }
            case FAN: {
                result[0] = getResources().getColor(R.color.gauge_fan_start);
                result[1] = getResources().getColor(R.color.gauge_fan_end);
                break;
            }
            case POWER: {
                result[0] = getResources().getColor(R.color.gauge_power_start);
                result[1] = getResources().getColor(R.color.gauge_common_end);
                break;
            }
            case FUEL: {
                result[0] = getResources().getColor(R.color.gauge_fuel_start);
                result[1] = getResources().getColor(R.color.gauge_fuel_end);
                break;
            }
            default: {
                result[0] = getResources().getColor(R.color.gauge_temperature_start);
                result[1] = getResources().getColor(R.color.gauge_common_end);
                break;
            }
        }
        return result;
    }

    /**
     * Rounds to the nearest pixel: 0.5 dp is 1px at density 2.0 (1.5 truncated) and 2px at density
     * 3.0.
     */
    public final int dpToPx(final float dpSize) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpSize * scale + 0.5f);
    }

    /**
     * Switches to a simple fuel gauge that shows the given text while no setpoint is set. The
     * index fields updated by both setters are what onDraw reads.
     */
    public final void showFuelGauge(final String text) {
        setGaugeDefaultText(text);
        // setGaugeColor does not invalidate, so the colour is set first and the redraw from
        // setAndRefreshGaugeType covers both changes.
        setGaugeColor(GaugeKind.FUEL);
        setAndRefreshGaugeType(GaugeType.SIMPLE);
    }
}
