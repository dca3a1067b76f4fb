package app.dialog;

import com.bosch.de.tt.heathub.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter class for the radio button and check box list
 */
public final class OptionAdapter extends BaseAdapter {
    /**
     * Shared with the dialog; every element must be an OptionItem, because getView casts each one.
     */
    public ArrayList options;                                  // option list content
    public Context context;                                    // context
    public ListType listType;                                  // option list type

    /**
     * Get the size of the list
     *
     * @return  option list size
     */
    @Override
    public int getCount() {
        return this.options.size();
    }

    /**
     * Get current item content
     *
     * @param position      item position
     * @return              item object
     */
    @Override
    public Object getItem(int position) {
        return this.options.get(position);
    }

    /**
     * Get current item ID
     *
     * @param position      item position
     * @return              position value as item ID
     */
    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes when the list changes.
        return position;
    }

    /**
     * Retrieve content view of specified list position
     *
     * @param position      item position
     * @param convertView   view to be converted at this index
     * @param parent        parent view group
     * @return              inflated view of specified list position
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;

        // A new row and holder are built only here; recycled rows keep the layout of their first
        // type, so listType must stay the same while the list is shown.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // check the list type to inflate corresponding list view layout
            switch (this.listType) {
                case DIALOG_LIST_MULTI_SELECTION:
                    view = inflater.inflate(R.layout.list_checkbox, null);

                    // view holder pattern
                    holder = new ViewHolder();
                    holder.checkBox = (CheckBox) view.findViewById(R.id.list_checkbox);

                    break;
                case DIALOG_LIST_SINGLE_SELECTION:
                    view = inflater.inflate(R.layout.list_radio_button, null);

                    // view holder pattern
                    holder = new ViewHolder();
                    holder.radioButton = (RadioButton) view.findViewById(R.id.list_rb);

                    break;
                default:
                    // Action rows get neither a check box nor a radio button, so the null checks
                    // below skip any state setup for them.
                    view = inflater.inflate(R.layout.list_action, null);

                    // view holder pattern
                    holder = new ViewHolder();

                    break;
            }

            // register any holder to the common holder title
            holder.title = (TextView) view.findViewById(R.id.list_title);

            // store holder information
            view.setTag(holder);
        } else {
            // retrieve holder information
            holder = (ViewHolder) view.getTag();
        }

        // set corresponding title
        holder.title.setText(((OptionItem)this.options.get(position)).text);

        // initialize value states and disabled state
        if (holder.checkBox != null) {
            // Enabled and checked states are set on every bind, because a recycled row still shows
            // the state of the item it held before.
            holder.checkBox.setEnabled(!((OptionItem)this.options.get(position)).disabled);
            holder.checkBox.setChecked(((OptionItem)this.options.get(position)).selected);
        }

        if (holder.radioButton != null) {
            holder.radioButton.setEnabled(!((OptionItem)this.options.get(position)).disabled);
            holder.radioButton.setChecked(((OptionItem)this.options.get(position)).selected);
        }

        return view;
    }

}
