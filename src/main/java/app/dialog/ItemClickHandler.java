/*
 * Handles item clicks for five kinds of list, picking the branch by kind and casting the stored
 * target to the type that branch expects. The branches edit option selection in a list dialog,
 * pass a holiday mode to the fragment's listener, open a circuit's detail editor, show a service
 * message, or switch the settings screen. Every branch reads and writes the target's fields
 * directly. The list dialog branch also rebuilds its adapter's data afterwards.
 */
package app.dialog;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.HolidayMode;
import com.bosch.de.tt.heathub.domain.model.ServiceMessage;
import com.bosch.de.tt.heathub.mvc.fragment.CircuitListAdapter;
import com.bosch.de.tt.heathub.mvc.fragment.EMSHolidayModeListFragment;
import com.bosch.de.tt.heathub.mvc.fragment.EditHeatingCircuitFragment;
import com.bosch.de.tt.heathub.mvc.fragment.ServiceMessageFragment;
import com.bosch.de.tt.heathub.mvc.settings.SettingsController;
import com.bosch.de.tt.heathub.mvc.settings.SettingsModel;
import com.bosch.de.tt.heathub.mvc.settings.SettingsScreenItemType;
import com.bosch.de.tt.heathub.util.listutil.ListItem;

import java.util.ArrayList;


/**
 * Item click listener shared by several lists; kind selects which target type is handled.
 */
public final class ItemClickHandler implements AdapterView.OnItemClickListener {

    /**
     * Kinds 0 to 3 expect a ListDialogFragment, EMSHolidayModeListFragment,
     * EditHeatingCircuitFragment and ServiceMessageFragment; any other kind
     * expects a SettingsController. A mismatched target throws ClassCastException on the first
     * click.
     */
    public final int kind;
    /**
     * Held as Object because its type depends on kind. It is cast again on every click.
     */
    public final Object target;

    public ItemClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 0: {
                ListDialogFragment dialog = (ListDialogFragment) target;
                int ordinal = dialog.listType.ordinal();
                // Ordinal 0 toggles the clicked option, 1 makes it the only selected option, and 2
                // reports the position and cancels the dialog. Any other ordinal only logs an
                // error. Every ordinal, the logging case included, then refreshes the adapter
                // below.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            Log.e("h", "Unknown element");
                        } else {
                            // Report the picked position and close the dialog
                            ((PickerChangeListener) dialog.callback).onItemPicked(position);
                            dialog.getDialog().cancel();
                        }
                    } else {
                        // Single choice: only the clicked option stays selected
                        for (int i = 0; i < dialog.options.size(); i++) {
                            // With three options and position 1, the flags become false, true,
                            // false.
                            if (i != position) {
                                ((OptionItem) dialog.options.get(i)).selected = false;
                            } else {
                                ((OptionItem) dialog.options.get(i)).selected = true;
                            }
                        }
                    }
                } else {
                    // Multiple choice: toggle the clicked option
                    ((OptionItem) dialog.options.get(position)).selected = !((OptionItem) dialog.options.get(position)).selected;
                }
                // The adapter gets a new ArrayList holding the same OptionItem objects, so it
                // shows the selection flags set above. notifyDataSetChanged then redraws the rows.
                OptionAdapter adapter = dialog.adapter;
                ArrayList list = dialog.options;
                adapter.options = new ArrayList<>(list);
                adapter.notifyDataSetChanged();
                return;
            }
            case 1: {
                EMSHolidayModeListFragment fragment = (EMSHolidayModeListFragment) target;
                // The position indexes getHolidayModes() directly, so that list must be in the
                // same order as the rows shown.
                HolidayMode mode = (HolidayMode) fragment.getHolidayModes().get(position);
                fragment.listener.selectedHolidayMode(fragment, mode);
                return;
            }
            case 2: {
                EditHeatingCircuitFragment fragment = (EditHeatingCircuitFragment) target;
                ListAdapter adapter = fragment.circuitListView.getAdapter();
                // The click is ignored unless the list's adapter is a CircuitListAdapter.
                if (adapter != null && adapter instanceof CircuitListAdapter) {
                    Circuit item = ((CircuitListAdapter) adapter).getItem(position);
                    String circuitName = item.getCircuitName(fragment.getContext());
                    // selectedPathId records which circuit the detail form now edits. The name
                    // field is filled with the context-dependent circuit name.
                    fragment.selectedPathId = item.getPathID();
                    fragment.nameEditText.setText(circuitName);
                    fragment.confirmEditText.setText(item.getCircuitDescription());
                    // INVISIBLE hides the list but keeps its layout space. detailViewShown marks
                    // that the detail form, not the list, is on screen.
                    fragment.listLayout.setVisibility(View.INVISIBLE);
                    fragment.detailLayout.setVisibility(View.VISIBLE);
                    fragment.detailViewShown = true;
                    Activity activity = fragment.getActivity();
                    // Asks the input method service, named by the string "input_method", to show
                    // the keyboard for the name field with no flags.
                    EditText nameEditText = fragment.nameEditText;
                    ((InputMethodManager) activity.getSystemService("input_method")).showSoftInput(nameEditText, 0);
                }
                return;
            }
            case 3: {
                ServiceMessageFragment fragment = (ServiceMessageFragment) target;
                // The message is taken from the clicked AdapterView's own adapter. It is stored on
                // the fragment before it is displayed.
                fragment.selectedMessage = (ServiceMessage) parent.getItemAtPosition(position);
                fragment.displayInfoServiceMessage(fragment.selectedMessage);
                return;
            }
            default: {
                SettingsController controller = (SettingsController) target;
                for (SettingsScreenItemType type : ((SettingsModel) SettingsController.getEvlaZoModel(controller))
                        .getSettingsOrderList()) {
                    // Compares each entry in the settings order with the clicked adapter item
                    // using equals. The first match sets currentScreen and stops the search.
                    if (type.getItem().equals((ListItem) parent.getAdapter().getItem(position))) {
                        controller.currentScreen = type.getScreenType();
                        break;
                    }
                }
                // If no entry matches, currentScreen keeps its previous value, and that screen is
                // shown again.
                controller.showScreen(controller.currentScreen);
                return;
            }
        }
    }
}
