package app.dialog;

/**
 * What a dialog reports its buttons or picks to; each dialog casts it to the listener it needs.
 */
public interface DialogListener {
}
