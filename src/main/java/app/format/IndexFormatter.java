/*
 * Implementations map a picker index to its display text and hold nothing else.
 */
package app.format;

/**
 * Turns a picker's index into the text shown for it.
 */
public interface IndexFormatter {

    String format(int index);
}
