/*
 * A callback interface that receives the tapped week view and the index of its day.
 */
package weekview;

import com.bosch.de.tt.controls.timeprogram.WeekView;

/**
 * Told which day of the week view was tapped.
 */
public interface WeekViewListener {

    void onDaySelected(WeekView view, int day);
}
