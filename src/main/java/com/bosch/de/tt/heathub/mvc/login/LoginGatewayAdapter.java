/*
 * Supplies one row per gateway for list or spinner widgets, showing each gateway's personal login
 * name. getView and getDropDownView share bindItemView, which inflates a row once and keeps a
 * GatewayViewHolder in the row's tag so that recycled rows skip the text view lookup. Count and
 * items are read from the list given to the constructor, so the adapter reflects that list as it
 * stands when read.
 */
package com.bosch.de.tt.heathub.mvc.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.Gateway;

import java.util.List;

import gateways.GatewayViewHolder;

public class LoginGatewayAdapter extends ArrayAdapter<Gateway> {

    public final Context context;

    public final List gateways;

    public LoginGatewayAdapter(Context context, List<Gateway> values) {
        // Resource id 0 is passed because rows are inflated in bindItemView, not by the base
        // class.
        super(context, 0, values);

        this.context = context;
        gateways = values;
    }

    public final View bindItemView(int position, View rowView, ViewGroup parent) {
        GatewayViewHolder holder = new GatewayViewHolder();
        // A null rowView means there is no row to recycle, so one is inflated and its holder is
        // stored in the tag. Otherwise the tag holds the holder set when that row was first
        // inflated.
        if (rowView == null) {
            LayoutInflater inflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            rowView = inflater.inflate(R.layout.login_gateway_row, parent, false);
            holder.textView = (TextView) rowView.findViewById(R.id.txtTitle);
            rowView.setTag(holder);
        } else {
            holder = (GatewayViewHolder) rowView.getTag();
        }

        Gateway gateway = getItem(position);
        // A null entry leaves the recycled row's previous text in place.
        if (gateway != null) {
            holder.textView.setText(gateway.getPersonalLoginName());
        }

        return rowView;
    }

    @Override
    public int getCount() {
        return gateways.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindItemView(position, convertView, parent);
    }

    @Override
    public Gateway getItem(int position) {
        return (Gateway) gateways.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindItemView(position, convertView, parent);
    }
}
