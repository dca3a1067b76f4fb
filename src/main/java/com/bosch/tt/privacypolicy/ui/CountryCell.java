/*
 * Holds a country row's name and flag views, fixed at construction, so a reused row need not look
 * its views up again.
 */
package com.bosch.tt.privacypolicy.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one country row, kept in the row's tag.
 */
public class CountryCell {
    private final TextView nameTextView;
    private final ImageView flagImageView;

    public CountryCell(TextView nameTextView, ImageView flagImageView) {
        this.nameTextView = nameTextView;
        this.flagImageView = flagImageView;
    }

    public TextView getNameTextView() {
        return nameTextView;
    }

    public ImageView getFlagImageView() {
        return flagImageView;
    }
}
