/*
 * Callback interface for confirming a multiple choice list dialog with all of its options.
 */
package app.dialog;

import java.util.ArrayList;

/**
 * Told every option of a multiple choice list with its selection, when the list is confirmed.
 */
public interface MultiSelectionListener extends DialogListener {

    void onMultiSelection(ArrayList<OptionItem> items);
}
