/*
 * A mutable holder; days starts as an empty list, and the days are added to it.
 */
package weekview;

import java.util.ArrayList;
import java.util.List;

/**
 * The seven days of the week view, Monday first, and the colour of their blocks.
 */
public class WeekProgramData {
    public List<DayProgramEntry> days = new ArrayList<>();
    public int colorRes;
}
