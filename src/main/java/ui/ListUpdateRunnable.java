/*
 * Puts rows into a list view. An existing ListAdapter is reused when there is one, so only its
 * data changes and the adapter stays in place.
 */
package ui;

import android.widget.ListView;

import com.bosch.de.tt.heathub.util.listutil.ListAdapter;
import com.bosch.de.tt.heathub.util.listutil.ListItem;

import java.util.List;

/**
 * Shows rows in a list view on the UI thread: the first time with a new adapter, then by handing
 * the adapter the new rows.
 */
public final class ListUpdateRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final List<ListItem> items;
    public final ListView listView;
    public final boolean flag;

    public ListUpdateRunnable(int kind, Object owner, List<ListItem> items, ListView listView, boolean flag) {
        this.kind = kind;
        this.owner = owner;
        this.items = items;
        this.listView = listView;
        this.flag = flag;
    }

    @Override
    public void run() {
        // An adapter of any other type, or no adapter, is replaced by a new ListAdapter built from
        // the list view's context. The runnable's own list is handed over, not a copy.
        if (listView.getAdapter() instanceof ListAdapter) {
            ((ListAdapter) listView.getAdapter()).setData(items);
        } else {
            listView.setAdapter(new ListAdapter(listView.getContext(), items));
        }
    }
}
