/*
 * Backs a list of WizardItem rows, each showing the item's text and a radio button checked from
 * its selected flag. Rows are recycled through a WizardViewHolder kept in the view's tag, so the
 * findViewById lookups run only when a row is first inflated. setListItems swaps the backing list
 * and calls notifyDataSetChanged so the list redraws.
 */
package com.bosch.de.tt.heathub.mvc.tbso.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bosch.de.tt.heathub.R;

import java.util.ArrayList;

import wizard.WizardViewHolder;

/**
 * Adapter for the list options in the TBSO wizard
 */

public class TBSOWizardAdapter extends BaseAdapter {

    public final Context context;
    /**
     * Raw list that getView casts element by element to WizardItem; it is non-final so
     * setListItems can replace it.
     */
    public ArrayList items;

    public TBSOWizardAdapter(Context context, ArrayList<WizardItem> items){
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so after setListItems the same id can refer to a different
        // item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WizardViewHolder holder;
        if(convertView==null){
            convertView = ((LayoutInflater)context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.tbso_wizard_item_row, null);
            holder = new WizardViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.wizard_item_title);
            holder.radioButton = (RadioButton) convertView.findViewById(R.id.radio_button);
            RelativeLayout layout = (RelativeLayout) convertView.findViewById(R.id.wizard_row);
            convertView.setTag(holder);
        }
        else{
            holder = (WizardViewHolder) convertView.getTag();
        }
        holder.textView.setText(((WizardItem)items.get(position)).getText());
        // The checked state is set on every call because a recycled row still shows the state of
        // the item it last displayed.
        holder.radioButton.setChecked(((WizardItem)items.get(position)).isSelected());
        return convertView;
    }

    public void setListItems(ArrayList<WizardItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
