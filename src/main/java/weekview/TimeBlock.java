/*
 * A mutable holder; nothing here checks that start comes before end.
 */
package weekview;

/**
 * A stretch of one day with one level: from start to end, in minutes from 0 to 1440.
 */
public class TimeBlock {
    public int start;
    public int end;
    public float level;
}
