/*
 * Shows a list of option items inside the base message dialog, using the list type given in the
 * fragment arguments. onCreate reads the title, icon, list type, options and cancel-button flag
 * from the arguments. onCreateView then puts the list into the content frame and gives the same
 * options list to an OptionAdapter, so the rows and this fragment share one list of OptionItem
 * objects. On the positive button, the selection state in that shared list is delivered according
 * to the list type, and either button closes the dialog.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.fenlano.TBSOOptionBinding;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.tbso.TBSOController;

import java.util.ArrayList;

public class ListDialogFragment extends MessageDialogFragment {

    /**
     * Start index for the loops that walk the options list; with 0 every option is visited.
     */
    public static final int DEFAULT_ITEM_INDEX = 0;

    // option list
    public ArrayList options;

    // list view
    public ListView listView;
    // list adapter
    public OptionAdapter adapter;
    // list type
    public ListType listType;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.positive_button) {
            if (this.callback != null) {
                switch (listType) {
                    case DIALOG_LIST_MULTI_SELECTION:
                        // pass all options with their selection states
                        ArrayList<OptionItem> items = new ArrayList<>();
                        // Every option is passed, selected or not, so the receiver reads each
                        // item's selected flag itself; the callback must be a
                        // MultiSelectionListener or the cast below fails.
                        for (int i = DEFAULT_ITEM_INDEX; i < this.options.size(); i++) {
                            items.add((OptionItem) this.options.get(i));
                        }
                        ((MultiSelectionListener) this.callback).onMultiSelection(items);
                        break;
                    case DIALOG_LIST_SINGLE_SELECTION:
                        // scan all elements to get selected index value
                        int selectedIndex = -1;
                        // The last selected item wins: with options A, B and C where B and C are
                        // selected, selectedIndex ends at 2; if none is selected it stays -1, and
                        // that -1 is what gets applied.
                        for (int i = DEFAULT_ITEM_INDEX; i < options.size(); i++) {
                            if (((OptionItem)this.options.get(i)).selected) {
                                selectedIndex = i;
                            }
                        }

                        // return selection result
                        TBSOOptionBinding binding = (TBSOOptionBinding) this.callback;
                        // For single selection the callback must be a TBSOOptionBinding; its
                        // controller, options and option are handed on together with the index.
                        TBSOController.applyConfigurationSelection(binding.controller, binding.options, binding.option, selectedIndex);
                        break;
                    default:
                        break;
                }
            }
            // The dialog is closed whether or not a callback is set.
            this.getDialog().cancel();
        } else if (v.getId() == R.id.negative_button) {
            this.getDialog().cancel();
        } else {
            Log.e("h", "Unknown view clicked");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // retrieves list arguments
        Bundle bundle = this.getArguments();
        // Starts with an empty list so the adapter has a list even without arguments; when
        // arguments exist it is replaced by the parcelled options_list.
        this.options = new ArrayList();
        if (bundle != null) {
            this.showCancelButton = true;
            this.title = bundle.getString("title");
            this.iconResId = bundle.getInt("icon");
            this.listType = (ListType) bundle.getParcelable("list_type");
            this.options = bundle.getParcelableArrayList("options_list");
            this.showCancelButton = bundle.getBoolean("negative_button");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView = super.onCreateView(inflater, container, savedInstanceState);

        // inflate the list xml layout
        LayoutInflater inf = (LayoutInflater) this.getActivity().getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inf.inflate(R.layout.dialog_list, null);

        this.listView = layout.findViewById(R.id.dialog_option_list);

        // add the list layout to the dialog content frame
        this.contentFrame.addView(layout);

        // initialize adapter
        OptionAdapter optionAdapter = new OptionAdapter();
        optionAdapter.listType = this.listType;
        // The adapter holds the same list object as options, so the checked states it shows and
        // the values read in onClick come from one list.
        optionAdapter.options = this.options;
        optionAdapter.context = this.getActivity().getBaseContext();
        this.adapter = optionAdapter;

        // set list adapter and item listener
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new ItemClickHandler(this, 0));

        // hide confirm button for action dialog
        if (this.listType.equals(ListType.DIALOG_LIST_ACTIONS)) {
            // Action lists hide the confirm button, so the positive-button branch in onClick
            // cannot be pressed for them.
            this.confirmButton.setVisibility(View.GONE);
        }

        return dialogView;
    }

}
