/*
 * A picker listener that maps the picked row to a dump file name and starts the demo login with it
 * on the activity.
 */
package demo;

import android.app.Activity;

import app.dialog.PickerChangeListener;

import com.bosch.de.tt.heathub.util.LoginUtils;

import java.util.List;

/**
 * Logs in to the demo system whose dump was picked from the list.
 */
public final class DemoLoginCallback implements PickerChangeListener {
    public final Activity activity;
    public final List<String> dumpFileNames;
    public final int kind;

    public DemoLoginCallback(Activity activity, List<String> dumpFileNames, int kind) {
        this.activity = activity;
        this.dumpFileNames = dumpFileNames;
        this.kind = kind;
    }

    @Override
    public void onItemPicked(int position) {
        // position indexes dumpFileNames directly, so the picker must list the names in the same
        // order.
        LoginUtils.performDemoLoginOperation(activity, dumpFileNames.get(position));
    }
}
