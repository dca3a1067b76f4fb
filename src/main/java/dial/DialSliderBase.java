/*
 * Draws and edits a dial whose values run around a ring, with one selected segment whose start and
 * end can be dragged. onTouchEvent advances touchMode and passes each step to handleTouch.
 * handleTouch hit-tests the thumbs, turns finger positions into values through AngleHelper, writes
 * bounds into the shared SegmentSelection and then redraws. getAdjustedSegments rebuilds the
 * model's segment list around the edited selection, and drawThumb and drawLabel place markers on
 * the ring's middle radius. Thumb, stroke and label sizes stay zero until onSizeChanged has run.
 */
package dial;

import androidx.core.content.ContextCompat;

import dial.DefaultDialSliderModel;

import app.util.AngleHelper;

import app.wheel.CircularSliderGestureListener;

import androidx.core.view.GestureDetectorCompat;

import spinner.SpinnerModel;
import spinner.SpinnerSegment;
import spinner.SpinnerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.bosch.de.tt.controls.R;
import com.bosch.de.tt.controls.circular.dial.DialSlider;
import com.bosch.de.tt.heathub.domain.model.WeekDay;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public abstract class DialSliderBase extends SpinnerView {
    /**
     * Outline of the thumb; its width and drop shadow are set from the ring width in
     * onSizeChanged.
     */
    public final Paint strokePaint;
    public final Paint fillPaint;
    /**
     * Centre-aligned, so drawLabel passes the horizontal middle of the text as x.
     */
    public final Paint labelPaint;
    public final Paint labelBackgroundPaint;

    // margin distance from the arc line
    public float labelOffset;
    /**
     * Radius of the thumb circle, 0.45 of the ring width once onSizeChanged has run.
     */
    public float thumbRadius;
    // 0 = idle / 1 = touch started / 2 = dragging / 3 = cancelled / 4 = released
    public int touchMode;

    /**
     * Held weakly, so the view does not keep the listener alive; get() yields null once the
     * listener is collected.
     */
    public WeakReference<SegmentListener> listener;
    /**
     * Null means nothing is selected: handleTouch then ignores input and getAdjustedSegments
     * returns the model's list as it is.
     */
    public SegmentSelection selection;

    /**
     * When false, onTouchEvent still consumes every event but never changes the selection.
     */
    public boolean editable;

    /**
     * Sees each event first while editable; an event it consumes skips the thumb handling in
     * onTouchEvent.
     */
    public final GestureDetectorCompat gestureHelper;


    public DialSliderBase(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        backgroundDrawable = ContextCompat.getDrawable(getContext(), R.drawable.bg_segmented_dial);
        setWillNotDraw(false);

        // In the layout editor a default model over values 0 to 30 is installed; the cast requires
        // the preview instance to be a DialSlider.
        if (isInEditMode()) {
            DialSlider dialSlider = (DialSlider) this;
            dialSlider.setModel(new DefaultDialSliderModel(new Pair<>(0f, 30f),
                    Color.WHITE, Collections.emptyList(),
                    3, WeekDay.MONDAY)
            );
        }

        gestureHelper = new GestureDetectorCompat(getContext(), new CircularSliderGestureListener(this, 1));

        fillPaint = new Paint();
        // Before API 28, shadow layers on shapes are only rendered in software, and strokePaint
        // gets a shadow in onSizeChanged, so the view switches to a software layer.
        if ((Build.VERSION.SDK_INT < 28)) {
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, fillPaint);
        }

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(this.getResources().getColor(R.color.new_surface_tertiary));

        strokePaint = new Paint();
        if ((Build.VERSION.SDK_INT < 28)) {
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, strokePaint);
        }
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.WHITE);

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTypeface(Typeface.SANS_SERIF);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextSize(getContext().getResources().getDimension(R.dimen.two_dim_graph_color_indicator_text_size));

        labelBackgroundPaint = new Paint();
        labelBackgroundPaint.setStyle(Paint.Style.FILL);
        labelBackgroundPaint.setColor(getContext().getResources().getColor(R.color.new_surface_primary));
    }

    /**
     * The thumb sits halfway between inner and outer radius at the angle value maps to; the fill
     * is drawn before the stroke so the outline stays on top.
     */
    public final void drawThumb(Canvas canvas, float value) {
        float thumbAngle = AngleHelper.valueToAngle(value, getModel().xRange, getAngleOffset());

        float x = (float) (center.x + ((outerRadius + innerRadius) / 2) * Math.cos(Math.toRadians(thumbAngle)));
        float y = (float) (center.y + ((outerRadius + innerRadius) / 2) * Math.sin(Math.toRadians(thumbAngle)));

        canvas.drawCircle(x, y, thumbRadius, this.fillPaint);
        canvas.drawCircle(x, y, thumbRadius, this.strokePaint);
    }

    /**
     * value places the label beside its thumb, while tooltipValue supplies the text: its distance
     * from the range start, read as minutes, is shown as hh:mm.
     */
    public final void drawLabel(final Canvas canvas, final float value, int tooltipValue) {
        final float thumbAngle = AngleHelper.valueToAngle(value, getModel().xRange, getAngleOffset());

        final float x = (float) (center.x + ((outerRadius + innerRadius) / 2) * Math.cos(Math.toRadians(thumbAngle)));
        final float y = (float) (center.y + ((outerRadius + innerRadius) / 2) * Math.sin(Math.toRadians(thumbAngle)));


        //time
        int tempHour = (int) (tooltipValue - (float)this.getModel().xRange.first) / 60;
        // Hours truncate toward zero and minutes are folded into 0..59, so 135 above the range
        // start gives 02:15 and -30 gives 00:30.
        int tempMin = ((((int) (tooltipValue - (float)this.getModel().xRange.first) % 60 ) + 60 ) % 60 );

        String timeUnified = String.format(Locale.getDefault(), "%02d:%02d",tempHour,tempMin);

        Rect rect = new Rect();
        labelPaint.getTextBounds(timeUnified, 0, timeUnified.length(), rect);

        // The box is pushed toward the dial's centre: right of a thumb left of centre, otherwise
        // left by the offset plus text width. sin > 0 means the thumb is below centre in screen
        // coordinates, so the box goes above it. The extra -15 makes room for the padding.
        float horizontalOffset = (Math.cos(Math.toRadians(thumbAngle)) < 0.0 ? labelOffset : -labelOffset - rect.width()) - 15;
        float verticalOffset = Math.sin(Math.toRadians(thumbAngle)) > 0.0 ? -labelOffset - rect.height() - 15 : labelOffset - 15;

        float l1 = x + horizontalOffset;
        float t1 = y + verticalOffset;

        // The box is the text bounds plus 15 px of padding on every side, and the text starts 15
        // px in from its left and top edges.
        float r1 = l1 + rect.width() + 30;
        float b1 = t1 + rect.height() + 30;

        // draw label container
        RectF labelContainer = new RectF(l1, t1, r1, b1);
        canvas.drawRoundRect(labelContainer, 7.0f, 7.0f, labelBackgroundPaint);

        // draw text label
        canvas.drawText(timeUnified, l1 + 15 + (rect.width() / 2.0f), t1 + 15 + rect.height(), labelPaint);
    }

    /**
     * Without a selection the model's own list is returned. Otherwise a new list is built from
     * three parts: copies of leading segments that start before selection.start, one segment for
     * the selection starting at selection.start with the selected segment's sweep and style, and
     * copies of trailing segments whose following start is at or past the selection's end.
     * Segments between those parts are left out.
     */
    public final List<SpinnerSegment> getAdjustedSegments() {
        List<SpinnerSegment> segments = this.getModel().segments;
        if (selection != null) {
            List<SpinnerSegment> before = new LinkedList<>();
            int i = 0;
            outer:
            for (i = 0; i < segments.size(); i++) {
                SpinnerSegment segment = segments.get(i);
                if (selection.segment.equals(segment)) {
                    break outer;
                }
                // Walks forward and stops at the selected segment or at the first segment that
                // does not start before selection.start.
                if (segment.startAngle < selection.start) {//segment is left to selection
                    SpinnerSegment splitLeftSeg = new SpinnerSegment(segment.startAngle, segment.sweepAngle, segment.dashPattern, segment.strokeCount, segment.clockwise);
                    before.add(splitLeftSeg);
                } else {
                    break;
                }
            }

            //find segment left-touched
            float after = getSegmentEnd(selection.segment, segments);
            // Example: the selection ends at 600 and the segment after the selected one starts at
            // 540, so after is 600.
            after = Math.max(selection.end, after);
            //right half
            int iStart = segments.size() - 1;
            List<SpinnerSegment> right = new LinkedList<>();
            SpinnerSegment splitRightSeg = null;

            // Walks backward from the last segment and stops at the first one that is the
            // selection or ends before after. A kept copy keeps its start if it begins past after,
            // otherwise it is restarted at selection.end; each is inserted at the front so the
            // order holds.
            for (i = iStart; i >= 0; i--) {
                SpinnerSegment segment = segments.get(i);
                boolean equals = selection.segment.equals(segment);
                float start = getSegmentEnd(segment, segments);

                if (!equals && start >= after) {//segment is right to selection
                    if (segment.startAngle > after) {
                        splitRightSeg = new SpinnerSegment(segment.startAngle, segment.sweepAngle, segment.dashPattern, segment.strokeCount, segment.clockwise);
                    } else {
                        splitRightSeg = new SpinnerSegment(selection.end, segment.sweepAngle, segment.dashPattern, segment.strokeCount, segment.clockwise);
                    }
                    right.add(0, splitRightSeg);
                } else {
                    break;
                }
            }
            // splitRightSeg is reused for the selection's own segment, placed between the two
            // parts.
            splitRightSeg = new SpinnerSegment(selection.start, selection.segment.sweepAngle, selection.segment.dashPattern, selection.segment.strokeCount, selection.segment.clockwise);
            final int length1 = before.size();
            final int length2 = right.size();
            segments = new ArrayList<>(length1 + 1 + length2);
            segments.addAll(before);
            segments.add(splitRightSeg);
            segments.addAll(right);
        }
        return segments;
    }

    /**
     * A segment ends where the next one in the list starts; the last segment, or one equals cannot
     * find, ends at the range's upper bound. Example: with starts 0, 360 and 720 in 0..1439, the
     * segment at 360 ends at 720 and the one at 720 ends at 1439.
     */
    public final float getSegmentEnd(SpinnerSegment segment, List<SpinnerSegment> segments) {
        int i = segments.indexOf(segment);
        float start;
        if (i == -1 || (i == segments.size() - 1)) {
            start = this.getModel().xRange.second;
        } else {
            segment = segments.get(i + 1);
            start = segment.startAngle;
        }
        return start;
    }

    /**
     * Decides which boundary a drag at xValue may move, given the moves spinnerViewMode permits;
     * MODE_MOVE permits both and raising is checked first. duration, the model's segmentCount,
     * serves as the minimum gap between start and end. Requires a non-null selection.
     */
    public final int getTouchedSegmentType(float xValue, int spinnerViewMode) {
        int duration = getModel().segmentCount;
        // A quarter of the inclusive range: 0..1439 gives 1440 / 4 = 360.
        float allowedRelevanceDistance = (getModel().xRange.second - getModel().xRange.first + 1) / 4.0f;
        boolean raisingEnabled = false;
        boolean lowEnabled = false;
        if (spinnerViewMode == SegmentSelection.MODE_MOVE || spinnerViewMode == SegmentSelection.MODE_RAISING) {
            raisingEnabled = true;
        }

        if (spinnerViewMode == SegmentSelection.MODE_MOVE || spinnerViewMode == SegmentSelection.MODE_LOWERING) {
            lowEnabled = true;
        }

        float lower = this.selection.end;
        float upper = this.selection.start + duration;
        float midDistance = Math.abs(selection.start - xValue + duration);
        float midUpDistance = Math.abs(selection.end - xValue - duration);

        // Example: range 0..1439, duration 30, selection 300..600 and xValue 250: 250 <= 570 and
        // |300 - 250 + 30| = 80 <= 360, so the start may be moved.
        if (raisingEnabled && xValue <= (lower - duration)
                && midDistance <= allowedRelevanceDistance) {
            //user wants to taper start
            return SegmentSelection.MODE_RAISING;
        } else if (lowEnabled && upper <= xValue && xValue <= (getModel().xRange.second - duration)
                && midUpDistance <= allowedRelevanceDistance) {
            //user wants to taper end
            return SegmentSelection.MODE_LOWERING;
        }
        return SegmentSelection.MODE_NONE;
    }

    /**
     * Runs one step of the touch sequence chosen by touchMode, which onTouchEvent sets before each
     * call, then redraws.
     */
    public final void handleTouch(MotionEvent event) {
        if (selection == null) {
            return;
        }

        PointF pt = new PointF(event.getX(), event.getY());
        boolean isTouchingLowerThumb = false;
        boolean isTouchingUpperThumb = false;
        switch (touchMode) {
            case 1: {
                // Each thumb's hit area is a square of side 3.4 times labelOffset; with a 40 px
                // ring, labelOffset is 26 and the square is 88.4 px.
                Pair<Float, Float> touchArea = new Pair<>(2.0f * labelOffset * 1.7f, 2.0f * labelOffset * 1.7f);
                RectF lowerThumbBounds = this.getThumbBounds(selection.start, touchArea);
                RectF upperThumbBounds = this.getThumbBounds(selection.end, touchArea);

                // strokeCount 2 or 4 lets the start thumb be grabbed, 3 or 4 the end thumb. If
                // both are hit, the choice is left to the first drag step as MODE_MOVE.
                isTouchingLowerThumb = (selection.segment.strokeCount == 2
                        || selection.segment.strokeCount == 4) && lowerThumbBounds.contains(pt.x, pt.y);

                isTouchingUpperThumb = (selection.segment.strokeCount == 3
                        || selection.segment.strokeCount == 4) && upperThumbBounds.contains(pt.x, pt.y);

                if (isTouchingLowerThumb && isTouchingUpperThumb) {
                    selection.mode = SegmentSelection.MODE_MOVE;
                } else if (isTouchingLowerThumb) {
                    selection.mode = SegmentSelection.MODE_RAISING;
                } else if (isTouchingUpperThumb) {
                    selection.mode = SegmentSelection.MODE_LOWERING;
                } else {
                    selection.mode = SegmentSelection.MODE_NONE;
                }
                break;
            }
            case 2: {
                float value = AngleHelper.pointToValue(pt, getAngleOffset(), center, getModel().xRange);
                // A MOVE grab is resolved once into raising, lowering or none;
                // getTouchedSegmentType never returns MOVE, so later steps keep that result.
                if (selection.mode == SegmentSelection.MODE_MOVE) {
                    int newTouchMode = getTouchedSegmentType(value, SegmentSelection.MODE_MOVE);
                    selection.mode = newTouchMode;
                }
                // An accepted value becomes the boundary directly. With MODE_NONE the check also
                // returns MODE_NONE, so the raw value goes to setBoundary, which decides by mode
                // what changes.
                int touchedSegmentType = getTouchedSegmentType(value, selection.mode);
                if (touchedSegmentType == selection.mode) {
                    selection.setBoundary(value);
                } else {
                    // Otherwise the boundary is clamped: raising snaps to end minus duration when
                    // the finger passes that limit near the start or lies far below the start, and
                    // to the range start in any other case. Lowering mirrors this with start plus
                    // duration and range end minus duration.
                    int duration = getModel().segmentCount;
                    float allowedRelevanceDistance = (getModel().xRange.second - getModel().xRange.first + 1) / 4.0f;
                    float selectedBoundary = Float.MAX_VALUE;
                    switch (selection.mode) {
                        case SegmentSelection.MODE_RAISING: {
                            final float midDistance = Math.abs(selection.start - value);
                            float highLimit = selection.end - duration;
                            if ((value >= highLimit && midDistance <= allowedRelevanceDistance)
                                    || (value <= selection.start && midDistance > allowedRelevanceDistance)) {
                                selectedBoundary = highLimit;
                            } else {
                                selectedBoundary = getModel().xRange.first;
                            }
                            break;
                        }
                        case SegmentSelection.MODE_LOWERING: {
                            final float midDistance = Math.abs(selection.end - value);
                            float lowLimit = selection.start + duration;
                            if ((lowLimit > value && midDistance <= allowedRelevanceDistance)
                                    || (selection.end <= value && midDistance > allowedRelevanceDistance)) {
                                selectedBoundary = lowLimit;
                            } else {
                                selectedBoundary = getModel().xRange.second - duration;
                            }

                            break;
                        }
                    }
                    selection.setBoundary(selectedBoundary);
                }
                // The listener is told after every drag step, not only on release; a cleared
                // reference skips the call.
                SegmentListener l = this.listener == null ? null : this.listener.get();
                if (l != null) {
                    l.onSegmentEdited(this, selection);
                }
                break;
            }
            case 3:
            case 4: {
                // The moved boundary is snapped to the nearest multiple of step: step 15 and start
                // 127 give round(8.47) * 15 = 120. This must run before mode is reset, since
                // setBoundary picks the boundary by mode.
                if (selection.mode == SegmentSelection.MODE_RAISING) {
                    selection.setBoundary((float) (selection.step * Math.round(selection.start / selection.step)));
                } else if (selection.mode == SegmentSelection.MODE_LOWERING) {
                    selection.setBoundary((float) (selection.step * Math.round(selection.end / selection.step)));
                }
                selection.mode = SegmentSelection.MODE_NONE;
                // Back to idle, so the next move starts a fresh hit test.
                touchMode = 0;
                break;
            }
        }

        this.invalidate();
    }

    /**
     * Centres a touchArea-sized rectangle on the thumb position for value, using the same
     * middle-of-ring placement as drawThumb.
     */
    public final RectF getThumbBounds(float value, Pair<Float, Float> touchArea) {
        float thumbAngle = AngleHelper.valueToAngle(value, getModel().xRange, getAngleOffset());
        float thumbCircleRadius = (outerRadius + innerRadius) / 2;

        thumbAngle = (float) Math.toRadians(thumbAngle);
        double cx = center.x + thumbCircleRadius * Math.cos(thumbAngle);
        double cy = center.y + thumbCircleRadius * Math.sin(thumbAngle);

        return new RectF((float) cx - touchArea.first / 2,
                (float) cy - touchArea.second / 2,
                (float) cx - touchArea.first / 2 + touchArea.first,
                (float) cy - touchArea.second / 2 + touchArea.second);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setListener(SegmentListener l) {
        this.listener = new WeakReference<>(l);
    }

    public void setToolTipTextAdapter(ToolTipTextAdapter adapter) {
        // the adapter is not used
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Sizes come from the ring width w = outer - inner radius, read after the superclass has
        // handled the change. With w = 40: thumb radius 18, stroke 16, shadow blur and downward
        // offset 3.6, label offset 26.
        this.thumbRadius = (this.outerRadius - this.innerRadius) * 0.45f;
        this.strokePaint.setStrokeWidth((this.outerRadius - this.innerRadius) * 0.4f);
        this.strokePaint.setShadowLayer(thumbRadius / 5, 0, thumbRadius / 5, Color.BLACK);
        this.labelOffset = (this.outerRadius - this.innerRadius) * 0.65f;
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        // ACTION_DOWN leaves touchMode alone, so the first move after it only hit-tests and later
        // moves drag.
        if (editable) {
            if (!gestureHelper.onTouchEvent(event)) {
                final int eventMode = event.getActionMasked();
                switch (eventMode) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (touchMode == 0) {
                            touchMode = 1;
                        } else {
                            touchMode = 2;
                        }
                        handleTouch(event);
                        return true;
                    case MotionEvent.ACTION_UP:
                        // Release and cancel only act while a touch is in progress; handleTouch
                        // treats codes 4 and 3 alike.
                        if (touchMode != 0) {
                            touchMode = 4;
                            handleTouch(event);
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        if (touchMode != 0) {
                            touchMode = 3;
                            handleTouch(event);
                            return true;
                        }
                        break;
                    // Other actions, such as extra pointers, are reported as unhandled.
                    default:
                        return false;
                }
            }
        }
        return true;
    }

    @Override
    public void setModel(final SpinnerModel model) {
        super.setModel(model);
        // Any selection is dropped when the model changes, so touches are ignored and the new
        // model's list is drawn until a selection is set again.
        selection = null;
    }
}
