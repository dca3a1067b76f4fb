package com.bosch.de.tt.heathub.mvc.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.listeners.TextViewHolder;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.Circuit;

import java.util.List;

/**
 * Custom list with circuits.
 */
public class CircuitListAdapter extends BaseAdapter {
    /**
     * Not final: setData swaps the list reference without copying it.
     */
    public List<Circuit> circuits;
    public final Context context;

    /**
     * Constructor of the list adapter.
     * 
     * @param interestedContext
     *            the context to be stored
     * @param interestedCircuitList
     *            the list of items to be stored
     */
    public CircuitListAdapter(Context interestedContext, List<Circuit> interestedCircuitList) {
        context = interestedContext;
        circuits = interestedCircuitList;
    }

    @Override
    public int getCount() {
        return circuits.size();
    }

    @Override
    public Circuit getItem(int position) {

        // Out-of-range positions return null instead of throwing. getView reads circuits directly
        // and is not covered by this check.
        if (position < 0 || position >= circuits.size()) {
            return null;
        }
        return circuits.get(position);
    }

    /**
     * Get the row id associated with the specified position in the list.
     * 
     * @param position
     *            The position of the item within the adapter's data set whose row id we want.
     * @return The id of the item at the specified position.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
        View view = convertView;
        TextViewHolder viewHolder;

        if (view == null) {
            // Inflated with a null parent, so layout params from the item root are not applied.
            view = inflater.inflate(R.layout.circuit_list_item, null);

            TextView circuitAbbreviationAndName = (TextView) view.findViewById(R.id.txt_prog_dhw_name1);
            viewHolder = new TextViewHolder();
            viewHolder.view = circuitAbbreviationAndName;
            view.setTag(viewHolder);

        } else {
            viewHolder = (TextViewHolder) view.getTag();
        }

        TextView viewItem = viewHolder.view;
        Circuit circuitName = circuits.get(position);

        String textToShow = circuitName.getNameWithAbbreviation(context);
        viewItem.setText(textToShow);
        return view;
    }

    /**
     * Replaces the list and notifies, so the attached list view redraws with the new rows.
     */
    public void setData(List<Circuit> allCircuits) {
        circuits = allCircuits;
        notifyDataSetChanged();
    }
}
