package com.bosch.de.tt.heathub.mvc.info.systeminfo;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;


/**
 * Holds the settings item view.
 */
public final class SystemInfoItemViewHolder extends RecyclerView.ViewHolder {

    /** Title of the item in SystemInfoRow object. */
    public TextView titleView;

    /** Value of the item in SystemInfoRow object. */
    public TextView valueView;

    /**
     * Constructor, stores the item reference
     * for later binding.
     *
     * @param itemView Item view
     */
    public SystemInfoItemViewHolder(@NonNull final View itemView) {
        // titleView and valueView stay null here. The adapter assigns them right after
        // construction, before any bind.
        super(itemView);
    }
}
