package com.bosch.de.tt.heathub.mvc.info.systeminfo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import x0.i0_2;

/**
 * Holds the header view of a section.
 */
public final class SystemInfoHeaderViewHolder extends i0_2 {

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
