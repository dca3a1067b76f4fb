/*
 * Adapts a SelectorView's SelectorDataSource to a BaseAdapter so a spinner-like widget can show
 * its items. Count and models come from the selector's data source on every call, and views are
 * inflated fresh by createItemView with the convertView argument ignored. getView shows a
 * placeholder in row 0 while nothing is selected, and getDropDownView blanks the currently
 * selected row. Positions past the count, or a missing data source, yield null.
 */
package app.selector;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.bosch.de.tt.controls.selector.SelectorView;
import com.bosch.de.tt.heathub.R;

public final class SelectorAdapter extends BaseAdapter
{
    public final SelectorView selector;
    
    public SelectorAdapter(final SelectorView selector) {
        this.selector = selector;
    }
    
    /**
     * Inflates one selector_item row without attaching it to the parent, using the selector's
     * font. A null text hides the label, and an icon id of 0 hides the image.
     */
    public final View createItemView(final ViewGroup viewGroup, final SelectorItem selectorItem) {
        final SelectorView selector = this.selector;
        final View inflate = ((LayoutInflater)selector.getContext().getSystemService("layout_inflater")).inflate(R.layout.selector_item, viewGroup, false);
        final String text = selectorItem.text;
        final TextView textView = (TextView)inflate.findViewById(R.id.selector_item_text);
        textView.setTypeface(selector.font);
        if (text != null) {
            textView.setText(text);
        }
        else {
            textView.setVisibility(View.GONE);
        }
        final int icon = selectorItem.iconResId;
        final ImageView imageView = (ImageView)inflate.findViewById(R.id.selector_item_icon);
        if (icon != 0) {
            final Drawable b = ContextCompat.getDrawable(selector.getContext(), icon);
            // The state is stored on the view before the drawable is set, so a state-list icon is
            // drawn in its selected and pressed variant rather than its default.
            if (b instanceof StateListDrawable) {
                // selected, checked, pressed
                imageView.setImageState(new int[] { 16842913, 16842912, 16842919 }, false);
            }
            imageView.setImageDrawable(b);
        }
        else {
            imageView.setVisibility(View.GONE);
        }
        return inflate;
    }
    
    @Override
    public final int getCount() {
        return this.selector.adapter.getCount(this.selector);
    }
    
    @Override
    public final View getDropDownView(int n, final View view, final ViewGroup viewGroup) {
        final SelectorView selector = this.selector;
        // the entry at the selected index is shown as an empty row in the drop-down
        if (n == selector.selectedIndex) {
            return new View(selector.getContext());
        }
        final SelectorDataSource adapter = selector.adapter;
        SelectorItem model = null;
        if (adapter == null) {
            return null;
        }
        if (n < this.getCount()) {
            if (n < this.getCount()) {
                model = selector.adapter.getModel(selector, n);
            }
            return this.createItemView(viewGroup, model);
        }
        return null;
    }
    
    @Override
    public final Object getItem(final int n) {
        if (n < this.getCount()) {
            return this.selector.adapter.getModel(this.selector, n);
        }
        return null;
    }
    
    /**
     * The id is the position itself; SelectorSpinnerListener relies on this when it casts the id
     * back to an index.
     */
    @Override
    public final long getItemId(final int n) {
        return n;
    }
    
    @Override
    public final View getView(final int n, final View view, final ViewGroup viewGroup) {
        final SelectorView selector = this.selector;
        if (selector.adapter == null) {
            return null;
        }
        if (n < this.getCount()) {
            // placeholder row while nothing is selected
            if (n == 0 && selector.selectedIndex == -1) {
                final String message = selector.noSelectionMessage;
                final String s = message == null ? "Please select an item!" : message;
                final SelectorItem selectorItem = new SelectorItem();
                selectorItem.text = s;
                selectorItem.iconResId = 0;
                return this.createItemView(viewGroup, selectorItem);
            }
            SelectorItem model = null;
            if (n < this.getCount()) {
                model = selector.adapter.getModel(selector, n);
            }
            return this.createItemView(viewGroup, model);
        }
        return null;
    }
}
