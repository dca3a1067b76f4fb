package app.dialog;

/**
 * Dialog listener for action dialogs
 */
public interface DialogActionListener extends DialogListener {
    /**
     * Execute specific fragment action
     */
    void onAction();

}
