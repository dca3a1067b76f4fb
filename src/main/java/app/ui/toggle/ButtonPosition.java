/*
 * Where a segmented button sits in its group's row: first, inner or last.
 */
package app.ui.toggle;

public enum ButtonPosition {

    RIGHT,
    MIDDLE,
    LEFT

}
