/*
 * A dial model built on SpinnerModel: the public constructors derive the x range either from a
 * week day or from an existing model. valueAt reads the segments back, taking each startAngle as a
 * start minute and each sweepAngle as a value.
 */
package dial;

import android.util.Pair;

import com.bosch.de.tt.heathub.domain.model.WeekDay;

import java.util.List;

import app.schedule.program.ProgramUtils;
import spinner.SpinnerModel;
import spinner.SpinnerSegment;

/**
 * The model of a dial showing one day: the day's minutes of the week around it, the value range of
 * its segments, and the value in force at the time the model was made (currentValue, as minute and
 * value). state is the drawing mode (2 free temperature, 3 levels); step is the raster in minutes
 * that an edit moves a switch point by; direction tells whether the day runs clockwise.
 */
public class DefaultDialSliderModel extends SpinnerModel {
    public final int textColor;
    public final int state;
    public final int step;
    public final boolean direction;
    public Pair<Float, Float> currentValue;

    public DefaultDialSliderModel(Pair yRange, int textColor, List segments, int color, WeekDay day) {
        // The x range comes from the day's place in the week, with a fixed 15-minute step.
        this(ProgramUtils.getDayRange(day), 15, yRange, segments, color, textColor);
    }

    public DefaultDialSliderModel(SpinnerModel model) {
        // Copies the model's fields; its segmentCount becomes the step and the text color is 0.
        this(model.xRange, model.segmentCount, model.yRange, model.segments, model.color, 0);
    }

    private DefaultDialSliderModel(Pair xRange, int step, Pair yRange, List segments, int color, int textColor) {
        super(xRange, step, yRange, segments, color);
        this.textColor = textColor;
        this.state = color;
        this.step = step;
        this.direction = true;
    }

    /** Takes the segments of an edit. */
    public void update(List segments) {
        this.segments = segments;
    }

    public void setSegments(List segments) {
        this.segments = segments;
    }

    /** The value of the last segment that starts at or before the minute of the week, or null. */
    public Float valueAt(float minuteOfWeek) {
        Float value = null;
        if (segments != null) {
            for (Object item : segments) {
                SpinnerSegment segment = (SpinnerSegment) item;
                // Later segments overwrite earlier ones, so when the segments are in start order
                // this gives the segment in force. Example: segments starting at 0 (value 18) and
                // 360 (value 21) give 21 at minute 500, 18 at minute 100, and null before minute
                // 0.
                if (segment.startAngle <= minuteOfWeek) {
                    value = segment.sweepAngle;
                }
            }
        }
        return value;
    }
}
