/*
 * A mutable holder whose public fields callers change directly; nothing keeps value between min
 * and max.
 */
package gauge;

/**
 * What a gauge shows: a value with its unit label, on a scale from min to max (0 to 100 unless
 * set, as for a percentage).
 */
public class GaugeRange {
    public float value;
    public float min;
    public float max = 100f;
    public String label;

    /**
     * The int value is stored as a float.
     */
    public GaugeRange(int value, String label) {
        this.value = value;
        this.label = label;
    }
}
