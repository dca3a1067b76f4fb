package com.bosch.de.tt.heathub.mvc.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import weekview.DayProgramEntry;
import weekview.TimeBlock;

import com.bosch.de.tt.heathub.R;

import java.util.List;

/**
 * Represents custom view for a day in calendar week view.
 */
public class DayView extends View {
    public static final float DRAWABLE_AREA_PERCENTAGE = 0.6f;
    public static final float BIG_STROKE_HEIGHT_PERCENTAGE = 1f;
    public static final float MEDIUM_STROKE_HEIGHT_PERCENTAGE = 0.26f;
    public static final float SMALL_STROKE_HEIGHT_PERCENTAGE = 0.14f;
    public static final float LINE_SEPARATOR_HEIGHT_PERCENTAGE = 0.07f;
    /**
     * 120 intervals give 121 ticks over the full width. Since timeToWidth maps 1440 minutes to
     * that same width, each interval is 12 minutes.
     */
    public static final int DAY_VIEW_NUMBER_OF_STROKES = 120;
    public static final float DAY_VIEW_VSPACE_BETWEEN_CELLS = 10.0f;

    // Cache a few resources.
    public final int[] gradientColors;
    public final float[] gradientPositions;
    public final Resources res;

    public DayProgramEntry weekViewModel;

    /** The default width. */
    public final int defaultWidth = -1;

    public float smallStrokeLength;
    public float mediumStrokeLength;
    public float bigStrokeLength;
    public float bottomY;
    public float drawableHeight;
    public float cellHeight;
    public float cellSpacing;
    public Paint rulerPaint;
    public Paint switchProgramPaint;
    public Paint backgroundPaint;

    /**
     * Constructor as required by ADT.
     * @param context Android context
     */
    public DayView(Context context) {
        this(context, null);
    }

    /**
     * Constructor as required by ADT.
     * @param context Android context
     * @param attrs Android attributes
     */
    public DayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Constructor as required by ADT.
     * @param context Android context
     * @param attrs Android attributes
     * @param defStyle Android style
     */
    public DayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Colours sit at the top, middle and bottom of the time-block gradient.
        gradientColors = new int[]{getResources().getColor(R.color.ot_color_program_disabled_progr), getResources().getColor(R.color.den_color_program_selected1),
                getResources().getColor(R.color.ot_text_button_pvar_color_pressed)};
        gradientPositions = new float[]{0, 0.5f, 1};
        res = getContext().getResources();
    }

    private Paint getBackgroundPaint() {
        Paint backgroundPaint = new Paint();

        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(res.getColor(R.color.ot_alert_dialog_layer));
        return backgroundPaint;
    }

    private Paint getRulerPaint() {
        Paint rulerPaint = new Paint();
        rulerPaint.setAntiAlias(true);
        rulerPaint.setStrokeWidth(1.5f);
        rulerPaint.setStyle(Paint.Style.STROKE);

        return rulerPaint;
    }

    private Paint getSwitchProgramPaint() {
        Paint rectPaint = new Paint();
        // The gradient spans getHeight(), so it is valid only once the size is known; it is
        // rebuilt on each size change.
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, getHeight(), gradientColors, gradientPositions, Shader.TileMode.MIRROR);
        rectPaint.setAntiAlias(true);
        rectPaint.setShader(linearGradient);
        return rectPaint;
    }

    private void setupViewConstants(int height) {
        // Example: height 110 gives bottomY 100, small 14, medium 26, big 100 and drawableHeight
        // 60. With maxLevel 3, cellHeight is 20 and cellSpacing 7 / 2 = 3.5.
        bottomY = height - DAY_VIEW_VSPACE_BETWEEN_CELLS;
        smallStrokeLength = SMALL_STROKE_HEIGHT_PERCENTAGE * bottomY;
        mediumStrokeLength = MEDIUM_STROKE_HEIGHT_PERCENTAGE * bottomY;
        bigStrokeLength = BIG_STROKE_HEIGHT_PERCENTAGE * bottomY;
        drawableHeight = DRAWABLE_AREA_PERCENTAGE * bottomY;
        // weekViewModel must be set before the first size change. With maxLevel 1, cellSpacing
        // becomes infinite, but onDraw uses it only when maxLevel is not 1.
        cellHeight = (float) drawableHeight / weekViewModel.maxLevel;
        cellSpacing = (float) LINE_SEPARATOR_HEIGHT_PERCENTAGE * bottomY / (weekViewModel.maxLevel - 1);
        rulerPaint = getRulerPaint();
        switchProgramPaint = getSwitchProgramPaint();
        backgroundPaint = getBackgroundPaint();
    }

    /**
     * Draw method for the week day as a view component.
     * @param canvas current canvas
     */
    @Override
    public void onDraw(Canvas canvas) {
        // Draws the day timeline ruler.
        for (int index = 0; index <= DAY_VIEW_NUMBER_OF_STROKES; index++) {
            float stroke;
            // Integer arithmetic truncates to whole pixels: width 1000 at index 7 gives 58.
            float xPosition = canvas.getWidth() * index / DAY_VIEW_NUMBER_OF_STROKES;

            // Ticks up to progress percent are highlighted. A negative progress draws the whole
            // ruler gray.
            float percent = (float) (index) * 100 / DAY_VIEW_NUMBER_OF_STROKES;
            if (weekViewModel.progress < 0) {
                rulerPaint.setColor(getResources().getColor(R.color.ot_ruler_gray));
            } else {
                rulerPaint.setColor(percent <= weekViewModel.progress ? getResources().getColor(R.color.ot_program_progress_color)
                        : getResources().getColor(R.color.ot_program_progress_colorShadowed));
            }

            // Every 15 ticks is 3 hours and every 5 ticks is 1 hour. Index 120 is a multiple of
            // 15, so the last tick is long.
            if (index % 15 == 0) {
                // Long stroke on every 15th tick
                stroke = bigStrokeLength;
                canvas.drawLine(xPosition, 0, xPosition, stroke, rulerPaint);
            } else {
                if (index % 5 == 0) {
                    // Medium stroke on every 5th tick
                    stroke = mediumStrokeLength;
                    canvas.drawLine(xPosition, 0, xPosition, stroke, rulerPaint);
                } else {
                    if (index == DAY_VIEW_NUMBER_OF_STROKES) {
                        stroke = bigStrokeLength;
                        canvas.drawLine(xPosition, 0, xPosition, stroke, rulerPaint);
                    } else {
                        stroke = smallStrokeLength;
                        canvas.drawLine(xPosition, 0, xPosition, stroke, rulerPaint);
                    }
                }
            }
        }

        // background drawing code
        if (weekViewModel.maxLevel <= 1) {
            // One cell or fewer: a single rectangle covers the whole drawable height.
            canvas.drawRect(0, bottomY - drawableHeight, canvas.getWidth(), bottomY, backgroundPaint);
        } else {
            for (int i = 0; i < weekViewModel.maxLevel; i++) {
                // Cells stack upward from bottomY. With the example numbers, cell 1 ends at 100 −
                // 20 − 3.5 = 76.5.
                float rectBottom = bottomY - cellHeight * i - cellSpacing * i;
                canvas.drawRect(0, rectBottom - cellHeight, canvas.getWidth(), rectBottom, backgroundPaint);
            }
        }

        // Drawing the switch timeBlocks code
        List<TimeBlock> timeBlocks = weekViewModel.switchPoints;
        if (timeBlocks != null) {
            for (TimeBlock timeBlock : timeBlocks) {
                // Blocks with level 0 or below draw nothing.
                if (timeBlock.level > 0) {
                    if (weekViewModel.maxLevel == 1) {
                        // Single cell: height scales with level / maxValue, so level 2 of 4 over
                        // 60 px is 30 px.
                        float timeBlockHeight = drawableHeight * timeBlock.level / weekViewModel.maxValue - 0;
                        canvas.drawRect(timeToWidth(timeBlock.start, canvas.getWidth()), bottomY - timeBlockHeight,
                                timeToWidth(timeBlock.end, canvas.getWidth()), bottomY, switchProgramPaint);
                    } else {
                        // Several cells: the block fills one stacked cell per level unit, from the
                        // bottom.
                        for (float i = 0; i < timeBlock.level; i++) {
                            float rectBottom = bottomY - cellHeight * i - cellSpacing * i;
                            canvas.drawRect(timeToWidth(timeBlock.start, canvas.getWidth()), rectBottom - cellHeight,
                                    timeToWidth(timeBlock.end, canvas.getWidth()), rectBottom, switchProgramPaint);
                        }
                    }
                }
            }
        }

        canvas.save();
    }

    /**
     * Method called when measuring custom view.
     * @param widthMeasureSpecs the width measure spec.
     * @param heightMeasureSpecs the height measure spec.
     */
    @Override
    public void onMeasure(int widthMeasureSpecs, int heightMeasureSpecs) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpecs);
        int widthSize = MeasureSpec.getSize(widthMeasureSpecs);
        int heightMode = MeasureSpec.getMode(heightMeasureSpecs);
        int heightSize = MeasureSpec.getSize(heightMeasureSpecs);

        int chosenWidth = 0;
        int chosenHeight = 0;
        switch (widthMode) {
        case MeasureSpec.AT_MOST:
            chosenWidth = widthSize;
            break;
        case MeasureSpec.EXACTLY:
            chosenWidth = widthSize;
            break;
        case MeasureSpec.UNSPECIFIED:
            chosenWidth = defaultWidth;
            break;
        default:
            break;
        }

        switch (heightMode) {
        case MeasureSpec.AT_MOST:
            chosenHeight = heightSize;
            break;
        case MeasureSpec.EXACTLY:
            chosenHeight = heightSize;
            break;
        case MeasureSpec.UNSPECIFIED:
            break;
        default:
            break;
        }

        setMeasuredDimension(chosenWidth, chosenHeight);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
        // Every derived length and paint is recomputed here, including the height-dependent
        // gradient.
        setupViewConstants(height);
    }

    /**
     * Setter for week view model.
     * @param interestedWeekViewModel the day programs to be shown.
     */
    public void setWeekViewModel(DayProgramEntry interestedWeekViewModel) {
        // No redraw or recompute happens here. A model with a different maxLevel keeps the old
        // cell sizes until the next size change.
        weekViewModel = interestedWeekViewModel;
    }

    /**
     * Calculates the width in pixels based on minutes.
     * @param timeMins the minutes to be converted to pixels.
     * @param drawableWidth the width the minutes should be drawn in.
     * @return the number of pixels associated to a given number of minutes and a total drawableWidth.
     */
    public float timeToWidth(int timeMins, int drawableWidth) {
        final int minsInOneDay = 1440;
        // The product is taken before the division in int, so 360 minutes over 1080 px gives 270
        // and fractions are dropped.
        return drawableWidth * timeMins / minsInOneDay;
    }

}
