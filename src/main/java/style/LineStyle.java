/*
 * Two drawing styles for a circuit's line, chosen per circuit.
 */
package style;

/**
 * How a circuit's line is drawn; a double line marks the circuit that is shown brighter.
 */
public enum LineStyle {
    SINGLE_LINE,
    DOUBLE_LINE
}
