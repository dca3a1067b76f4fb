/*
 * Abstract FrameLayout base for a ring-shaped spinner. onSizeChanged derives the ring's center and
 * two radii from the view size. It then pads the children into the square that fits inside the
 * inner radius, adding that inset to the padding recorded by setPadding. Static helpers draw one
 * arc band or a stack of concentric bands between given radii.
 */
package spinner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class SpinnerView extends FrameLayout {
    public Drawable backgroundDrawable;
    public float innerRadius;
    public float outerRadius;
    public PointF center;
    public int bottomPadding;
    public int rightPadding;
    public int topPadding;
    public int leftPadding;
    public SpinnerModel model;
    public float angleOffset;

    public static void drawSegment(Canvas canvas, PointF center, float outerRadius, float innerRadius, float sweepAngle, float endAngle, Paint paint) {
        // Here innerRadius is the larger bound, so the stroke is innerRadius - outerRadius wide
        // and the arc runs along the band's middle.
        float strokeWidth = innerRadius - outerRadius;
        float strokeWidthCorrection = strokeWidth / 2.0f;
        paint.setStrokeWidth(strokeWidth);
        float finalSweepAngle;
        // sweepAngle acts as the start angle. When it is not below endAngle, 360 is added so the
        // arc wraps: 300 to 60 sweeps 120 degrees, and equal angles draw a full ring.
        if (sweepAngle >= endAngle) {
            finalSweepAngle = endAngle + 360.0f;
        } else {
            finalSweepAngle = endAngle;
        }
        canvas.drawArc(new RectF(center.x - innerRadius + strokeWidthCorrection, center.y - innerRadius + strokeWidthCorrection, center.x + innerRadius - strokeWidthCorrection, center.y + innerRadius - strokeWidthCorrection), sweepAngle, finalSweepAngle - sweepAngle, false, paint);
    }

    public static void drawSegments(Canvas canvas, PointF center, float outerRadius, float innerRadius, float startAngle, float endAngle, Paint paint, int bandCount, int slotCount) {
        // Splits 0.2 × innerRadius into 4 × slotCount − 1 units, and each band is 3 units thick
        // with a 1-unit gap after it. For innerRadius 100 and slotCount 2, a unit is 20/7 ≈ 2.86,
        // so the bands span outerRadius +0 to +8.57 and +11.43 to +20.
        float segmentWidth = 0.2f * innerRadius / (float)(4 * slotCount - 1);
        float strokeWidth = 3.0f * segmentWidth;
        int segmentPos = 0;
        while (segmentPos < bandCount) {
            float gap = (float)segmentPos * segmentWidth;
            float bandStart = (float)segmentPos * strokeWidth + outerRadius + gap;
            float bandEnd = (float)(++segmentPos) * strokeWidth + outerRadius + gap;
            SpinnerView.drawSegment(canvas, center, bandStart, bandEnd, startAngle, endAngle, paint);
        }
    }

    public SpinnerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public final void addView(View view, int index, ViewGroup.LayoutParams layoutParams) {
        ((FrameLayout.LayoutParams)layoutParams).gravity = 17;
        super.addView(view, index, layoutParams);
    }

    public float getAngleOffset() {
        return this.angleOffset;
    }

    public SpinnerModel getModel() {
        return this.model;
    }

    public int getPaddingBottom() {
        return this.bottomPadding;
    }

    /**
     * Start and end map to left and right regardless of layout direction.
     */
    public int getPaddingEnd() {
        return this.getPaddingRight();
    }

    public int getPaddingLeft() {
        return this.leftPadding;
    }

    public int getPaddingRight() {
        return this.rightPadding;
    }

    public int getPaddingStart() {
        return this.getPaddingLeft();
    }

    public int getPaddingTop() {
        return this.topPadding;
    }

    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.getMeasuredWidth() < 150) {
            this.setMeasuredDimension(150, this.getMeasuredHeight());
        }
        if (this.getMeasuredHeight() < 150) {
            this.setMeasuredDimension(this.getMeasuredWidth(), 150);
        }
    }

    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // For a 500 × 400 view, the ring diameter is 384, outerRadius is 192 and innerRadius is
        // 153.6.
        float f = (float)Math.min(width, height) * 0.96f;
        this.center = new PointF(width / 2.0f, height / 2.0f);
        this.outerRadius = f / 2.0f;
        this.innerRadius = this.outerRadius - 0.2f * this.outerRadius;
        // Inset the children so they fit the square inscribed in the inner circle
        double d = this.innerRadius * this.innerRadius * 2.0f;
        // sqrt(d) is innerRadius × √2, the inscribed square's side, which is 217.2 above. That
        // gives insets of floor(282.8 / 2) = 141 and floor(182.8 / 2) = 91.
        int horizontalInset = (int)Math.floor(((double)width - Math.sqrt(d)) / 2.0);
        int verticalInset = (int)Math.floor(((double)height - Math.sqrt(d)) / 2.0);
        super.setPadding(this.leftPadding + horizontalInset, this.topPadding + verticalInset, horizontalInset + this.rightPadding, verticalInset + this.bottomPadding);
    }

    public void setAngleOffset(float angleOffset) {
        this.angleOffset = angleOffset;
    }

    public void setModel(SpinnerModel spinnerModel) {
        this.model = spinnerModel;
        this.invalidate();
    }

    /**
     * The values reach the layout only on the next onSizeChanged, where the insets are added. The
     * padding getters return these values without the insets.
     */
    public final void setPadding(int left, int top, int right, int bottom) {
        this.leftPadding = left;
        this.topPadding = top;
        this.rightPadding = right;
        this.bottomPadding = bottom;
    }
}
