/*
 * Shows the sections as one flat RecyclerView list. setItems turns each section into a header
 * followed by its rows, then submits that list. ListAdapter diffs it against the previous list
 * using the callback from the constructor. View type 0 marks headers and 1 marks rows, and
 * onCreateViewHolder and onBindViewHolder must agree on that split for their casts to hold.
 */
package com.bosch.de.tt.heathub.mvc.info.systeminfo;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bosch.de.tt.heathub.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;


/**
 * Adapter class for displaying a list
 * of SystemInfoRow objects.
 */
public class SystemInfoListAdapter extends ListAdapter<SystemInfoListItem, RecyclerView.ViewHolder> {

    /**
     * Entries are the same entry when they are of one kind with one path id, and unchanged when
     * they are equal.
     */
    public SystemInfoListAdapter() {
        super(new DiffUtil.ItemCallback<SystemInfoListItem>() {
            @Override
            public boolean areItemsTheSame(@NonNull SystemInfoListItem oldItem, @NonNull SystemInfoListItem newItem) {
                // Comparing the class keeps a header and a row that carry the same id from being
                // treated as one entry.
                return oldItem.getClass() == newItem.getClass() && Objects.equals(oldItem.getId(), newItem.getId());
            }

            @Override
            public boolean areContentsTheSame(@NonNull SystemInfoListItem oldItem, @NonNull SystemInfoListItem newItem) {
                // equals compares id, title and either value or loading flag, so a new value or
                // loading state rebinds only the rows that changed.
                return oldItem.equals(newItem);
            }
        });
    }

    @Override
    public int getItemViewType(final int position) {
        Object currentItem = getItem(position);

        // Every item that is not a header gets type 1, so any new SystemInfoListItem subclass
        // would be bound as a SystemInfoItem.
        if (currentItem instanceof SystemInfoListHeader) {
            return 0;
        }
        else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder baseHolder, final int position) {
        SystemInfoListItem currentItem = (SystemInfoListItem) getItem(position);

        if (currentItem instanceof SystemInfoListHeader) {
            SystemInfoHeaderViewHolder holder = (SystemInfoHeaderViewHolder) baseHolder;
            SystemInfoListHeader currentHeader = (SystemInfoListHeader) currentItem;

            holder.titleView.setText(currentHeader.getTitle());
            // GONE removes the indicator from the layout instead of leaving an empty gap, as
            // INVISIBLE would.
            holder.loadingIndicator.setVisibility(currentHeader.isLoading() ? View.VISIBLE : View.GONE);
        }
        else {
            SystemInfoItemViewHolder holder = (SystemInfoItemViewHolder) baseHolder;
            SystemInfoItem currentRow = (SystemInfoItem) currentItem;

            holder.titleView.setText(currentRow.getTitle());
            holder.valueView.setText(currentRow.getValue());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view;
        // Type 0 must match the header type returned by getItemViewType, otherwise the cast in
        // onBindViewHolder fails.
        if (viewType == 0) {
            view = inflater.inflate(R.layout.item_system_info_header, parent, false);

            SystemInfoHeaderViewHolder vh = new SystemInfoHeaderViewHolder(view);
            vh.titleView = view.findViewById(R.id.tv_itemtitle);
            vh.loadingIndicator = view.findViewById(R.id.loading_indicator);

            return vh;
        }
        else {
            view = inflater.inflate(R.layout.item_system_info, parent, false);

            SystemInfoItemViewHolder vh = new SystemInfoItemViewHolder(view);
            vh.titleView = view.findViewById(R.id.tv_itemtitle);
            vh.valueView = view.findViewById(R.id.tv_value);

            return vh;
        }
    }

    /**
     * sets all Items which should be displayed.
     *
     * @param items list of all sections which should be displayed.
     */
    public void setItems(final List<SystemInfoSection> items) {

        // A fresh list is built on each call, because submitList ignores a list instance it
        // already holds. A section with two rows yields three entries: its header and then both
        // rows.
        List<SystemInfoListItem> list = new ArrayList<>();
        for (SystemInfoSection section : items) {
            list.add(new SystemInfoListHeader(section.getId(), section.getTitle(), section.isLoading()));
            for (SystemInfoRow row : section.getList()) {
                list.add(new SystemInfoItem(row.getId(), row.getTitle(), row.getValue()));
            }
        }

        // submitList computes the difference on a background thread and then applies only the
        // changed positions to the RecyclerView.
        submitList(list);
    }
}
