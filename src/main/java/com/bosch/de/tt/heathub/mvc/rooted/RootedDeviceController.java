package com.bosch.de.tt.heathub.mvc.rooted;

import android.os.Bundle;

import com.bosch.de.tt.heathub.R;

import androidx.appcompat.app.AppCompatActivity;

public class RootedDeviceController extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is set only after super.onCreate.
        setContentView(R.layout.top_in_center_invariant_alert_dialog_layout);
    }
}
