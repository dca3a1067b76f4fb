package com.bosch.de.tt.heathub.mvc.info.systeminfo;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;


/**
 * Holds the header view of a section.
 */
public final class SystemInfoHeaderViewHolder extends RecyclerView.ViewHolder {

    /** Title of the item. */
    public TextView titleView;

    /** Loading indicator view. */
    public View loadingIndicator;

    /**
     * Constructor, stores the item reference
     * for later binding.
     *
     * @param itemView Item view
     */
    public SystemInfoHeaderViewHolder(@NonNull final View itemView) {
        // titleView and loadingIndicator stay null here. The adapter assigns them right after
        // construction.
        super(itemView);
    }
}
