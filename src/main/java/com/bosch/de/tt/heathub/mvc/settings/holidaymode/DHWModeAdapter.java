/*
 * Shows DHW holiday modes as localized labels in a spinner, using one row layout for both the
 * closed and the dropdown view. getView and getDropDownView both delegate to bindView. bindView
 * reuses a recycled row through its DHWModeViewHolder tag or inflates a new one. getCount and
 * getItem read directly from the list kept in dhwModes.
 */
package com.bosch.de.tt.heathub.mvc.settings.holidaymode;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeDHWMode;

import java.util.List;

import holidaylist.DHWModeViewHolder;

public class DHWModeAdapter extends ArrayAdapter<EMSHolidayModeDHWMode> {

    public final List<EMSHolidayModeDHWMode> dhwModes;

    public DHWModeAdapter(final Context context, final List<EMSHolidayModeDHWMode> dhwModes) {
        super(context, 0, dhwModes);
        this.dhwModes = dhwModes;
    }

    public final View bindView(final int position, final View convertView, final ViewGroup parent) {
        // A fresh holder is created on every call but replaced by the tagged one when a row is
        // recycled.
        DHWModeViewHolder holder = new DHWModeViewHolder();

        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated against the parent for layout parameters but not attached, since the
            // adapter view adds the row itself.
            view = inflater.inflate(R.layout.row_dropdown_list_item, parent, false);
            holder.textView = (TextView) view.findViewById(R.id.textView);
            view.setTag(holder);
        } else {
            holder = (DHWModeViewHolder) view.getTag();
        }

        EMSHolidayModeDHWMode dhwMode = getItem(position);

        // A null entry leaves a recycled row showing its previous text.
        if (dhwMode != null) {
            String dhwModeText = "";
            switch (dhwMode) {
            case EMS_HOLIDAY_MODE_DHW_MODE_OFF:
                dhwModeText = parent.getContext().getResources().getString(R.string.holiday_dropdown_item_off);
                break;
            case EMS_HOLIDAY_MODE_DHW_MODE_AUTO_SAT:
                dhwModeText = parent.getContext().getResources().getString(R.string.holiday_dropdown_item_auto_sat);
                break;
            case EMS_HOLIDAY_MODE_DHW_MODE_TD_OFF:
                dhwModeText = parent.getContext().getResources().getString(R.string.holiday_dropdown_item_td_off);
                break;
            // Any mode without a mapped string shows an empty label.
            default:
                dhwModeText = "";
            }
            holder.textView.setText(dhwModeText);
        }

        return view;
    }

    @Override
    public int getCount() {
        return dhwModes.size();
    }

    @Override
    public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    @Override
    public EMSHolidayModeDHWMode getItem(final int position) {
        return dhwModes.get(position);
    }
}
