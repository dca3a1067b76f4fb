/*
 * Indices follow declaration order: SIMPLE 0, NORMAL 1, NORMAL_EDITABLE 2; reordering changes
 * which attribute value selects each type.
 */
package gauge;

/** How a gauge is drawn: plain, with its scale, or with its scale and editable. */
public enum GaugeType {
    SIMPLE, NORMAL, NORMAL_EDITABLE;

    /** The value of the gauge's gaugeType attribute that selects this type. */
    public final int index = ordinal();
}
