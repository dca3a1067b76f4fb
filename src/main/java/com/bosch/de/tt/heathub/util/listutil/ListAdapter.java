/*
 * Turns a list of ListItem entries into row views for a list widget. getView inflates the layout
 * each item chooses and finds its icon, arrow, text and value views. It then styles them from the
 * item's flags: headers get large, coloured, padded text, and other rows get an optional icon,
 * value, arrow and switch. The clickable, enabled and separator flags are applied afterwards to
 * both kinds, and setData swaps the backing list and triggers a redraw.
 */
package com.bosch.de.tt.heathub.util.listutil;

import app.core2.CounterHolder;

import app.util.AngleHelper;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.bosch.de.tt.heathub.R;

import java.util.List;

public class ListAdapter extends BaseAdapter {

    /**
     * Header text padding in dp, passed through AngleHelper.dpToPx in getView before use.
     */
    private static final int TOP_PADDING_IN_DP = 25;
    private static final int BOTTOM_PADDING_IN_DP = 10;

    public final Context context;
    /**
     * Raw List whose elements are cast to ListItem on every access; setData replaces it.
     */
    public List items;

    public ListAdapter(Context context, List<ListItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(final int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The position doubles as the id, so ids change when the list contents shift.
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        final ListItem item = (ListItem) items.get(position);
        final Context context = this.context;
        final LayoutInflater mInflater = (LayoutInflater) this.context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout depends on the item: rows with a switch get the switch layout, so the switch
        // lookup below only finds a view for them.
        final View v = mInflater.inflate(item.getLayoutToInflate(), null);
        final boolean isHeader = item.isHeader();
        final boolean isDrawSwitch = item.isDrawSwitch();
        final CounterHolder holder = new CounterHolder(4);
        holder.iconView = v.findViewById(R.id.iv_list_entry_icon);
        holder.arrowView = v.findViewById(R.id.iv_list_entry_arrow);
        holder.textView = v.findViewById(R.id.tv_service_list_item_text);
        holder.valueView = v.findViewById(R.id.tv_list_item_value);
        final boolean isScrollableList = item.isDrawSeparator();
        final int topPaddingInDp = AngleHelper.dpToPx(context, TOP_PADDING_IN_DP);
        final int bottomPaddingInDp = AngleHelper.dpToPx(context, BOTTOM_PADDING_IN_DP);
        // Headers ignore icon, value, arrow and switch settings; the arrow is INVISIBLE so it
        // still takes room, while the icon is GONE.
        if (isHeader) {
            ((ImageView) holder.arrowView).setVisibility(View.INVISIBLE);
            ((ImageView) holder.iconView).setVisibility(View.GONE);
            ((TextView) holder.textView)
                .setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_font_big));
            ((TextView) holder.textView).setTextColor(context.getResources().getColor(R.color.tt_primary_01));
            ((TextView) holder.textView).setPadding(0, topPaddingInDp, 0, bottomPaddingInDp);
            ((TextView) holder.textView).setText(item.getText());
        } else {
            final int iconResourceId = item.getImageResource();
            final String itemText = item.getText();
            final String itemValue = item.getTextValue();
            final boolean isDrawRow = item.isDrawRow();
            // -1 is ListItem's default for no icon; only other values make the icon visible, so
            // rows without one keep the visibility the layout sets.
            if (iconResourceId != -1) {
                ((ImageView) holder.iconView).setVisibility(View.VISIBLE);
                ((ImageView) holder.iconView).setImageResource(iconResourceId);
            }
            if (itemText != null) {
                ((TextView) holder.textView).setText(itemText);
            }
            if (itemValue != null) {
                // Shown only when a value is set; selected values render in italics.
                holder.valueView = (TextView) v.findViewById(R.id.tv_list_item_value);
                ((TextView) holder.valueView).setText(itemValue);
                ((TextView) holder.valueView).setVisibility(View.VISIBLE);
                if (item.isValueSelected()) {
                    ((TextView) holder.valueView).setTypeface(null, Typeface.ITALIC);
                }
            }
            if (isDrawRow) {
                ((ImageView) holder.arrowView).setVisibility(View.VISIBLE);
            } else {
                // Null-checked because the arrow view may be absent from the inflated layout.
                final ImageView imageArrow = (ImageView) holder.arrowView;
                if (imageArrow != null) {
                    imageArrow.setVisibility(View.GONE);
                }
            }
            if (isDrawSwitch) {
                holder.switchView = v.findViewById(R.id.list_item_switch);
                // OFF and ON enable the switch and set its checked state; UNKNOWN, the item's
                // default, disables it and leaves the checked state as inflated.
                switch (item.getSwitchStatus()) {
                    case OFF:
                        ((Switch) holder.switchView).setEnabled(true);
                        ((Switch) holder.switchView).setChecked(false);
                        break;
                    case ON:
                        ((Switch) holder.switchView).setEnabled(true);
                        ((Switch) holder.switchView).setChecked(true);
                        break;
                    case UNKNOWN:
                        ((Switch) holder.switchView).setEnabled(false);
                        break;
                    default:
                        break;
                }
            }
        }
        // Clears any click listener on the row when the item is not clickable, e.g. headers and
        // rows built with disableClickable or disableField.
        if (!item.isClickable()) {
            v.setOnClickListener(null);
        }
        // Disabled items recolour their text and value, which also overrides the header colour set
        // above.
        if (!item.isEnabled()) {
            final int disabledColor = context.getResources().getColor(R.color.tt_nv_color_07);
            ((TextView) holder.textView).setTextColor(disabledColor);
            if (holder.valueView != null) {
                ((TextView) holder.valueView).setTextColor(disabledColor);
            }
        }
        // The separator flag, true by default and cleared by withEmptySpace, shows the
        // scrollable-content icon when that view exists in the layout.
        if (isScrollableList) {
            final ImageView imageScrollableIcon = (ImageView) v.findViewById(R.id.iv_list_entry_scrollable_content);
            if (imageScrollableIcon != null) {
                imageScrollableIcon.setVisibility(View.VISIBLE);
            }
        }
        v.setTag(holder);
        return v;
    }

    public void setData(final List<ListItem> items) {
        this.items = items;
        // Makes the attached list rebuild its rows from the new list; callers must pass ListItem
        // elements, since getView casts each one.
        notifyDataSetChanged();
    }
}
