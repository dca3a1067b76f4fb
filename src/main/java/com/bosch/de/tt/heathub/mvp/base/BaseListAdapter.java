/*
 * Row creation and binding go through the subclass's createView and bindView, which get the stored
 * context and the holder; the row count always follows the current list, which setList replaces as
 * a whole before redrawing every row.
 */
package com.bosch.de.tt.heathub.mvp.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A recycler adapter over a list of items. Subclasses create each row's view and bind an item to
 * it; a row's views are looked up once and kept in its holder.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BaseListAdapter.ViewHolder> {

    /** Told which row was clicked. */
    public interface OnViewHolderClick {
        /**
         * Gets the adapter position of the clicked row.
         */
        void onClick(int position);
    }

    private final Context context;
    private List<T> items = new ArrayList<>();

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setList(List<T> list) {
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never see null;
        // the given list is kept, not copied, so later edits to it show only after a notify call.
        items = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    public abstract View createView(Context context, ViewGroup viewGroup, int type);

    public abstract void bindView(T item, int position, ViewHolder viewHolder);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(createView(context, parent, viewType));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindView(items.get(position), position, holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** The views of one row, found by id once. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The first call for an id searches the row with findViewById and stores the result; later
         * calls read the cache. An id missing from the row caches null and is searched again each
         * time.
         */
        public View getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }
    }
}
