package com.bosch.de.tt.heathub.mvc.rooted;

import android.os.Bundle;

import com.bosch.de.tt.heathub.R;

import h.h_2;
import h.i;
import h.j_2;

public class RootedDeviceController extends j_2 {

    /**
     * Registration happens here so it exists before onCreate runs.
     */
    public RootedDeviceController() {
        // saved-state provider and context listener of the appcompat delegate
        getSavedStateRegistry().c("androidx:appcompat", new h_2(this));
        addOnContextAvailableListener(new i(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is set only after super.onCreate.
        setContentView(R.layout.top_in_center_invariant_alert_dialog_layout);
    }
}
