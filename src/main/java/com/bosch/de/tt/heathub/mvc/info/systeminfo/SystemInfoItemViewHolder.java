package com.bosch.de.tt.heathub.mvc.info.systeminfo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import x0.i0_2;

/**
 * Holds the settings item view.
 */
public final class SystemInfoItemViewHolder extends i0_2 {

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
