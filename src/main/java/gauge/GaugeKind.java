/*
 * Indices follow declaration order, TEMPERATURE 0 through FUEL 4, so reordering the constants
 * changes which attribute value selects each kind.
 */
package gauge;

/** What a gauge measures, which chooses its colours. */
public enum GaugeKind {
    TEMPERATURE, FAN, POWER, WATER, FUEL;

    /** The value of the gauge's gaugeKind attribute that selects this kind. */
    public final int index = ordinal();
}
