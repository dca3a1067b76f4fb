/*
 * Shows one circuit's floor tile in a fragment and keeps it refreshed. The fragment inflates the
 * layout and hides the value, sensor, holiday and status views behind a progress bar, then reads
 * the circuit from its arguments. While the fragment is resumed with a circuit, a Timer runs a
 * RefreshTask on a fixed period. Pausing cancels the timer and removes this page's controller key
 * from the resource manager queue. Results come back through applyModel, which hands the model to
 * the UI thread, while setEmmaStatus and setTbBSOStatus switch the two status icons.
 */
package com.bosch.de.tt.heathub.mvc.alternativehome.floorcontrol.view;

import tasks.RefreshTask;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.EmmaStatus;
import com.bosch.de.tt.heathub.domain.model.HeatingCircuit;
import com.bosch.de.tt.heathub.mvc.alternativehome.floorcontrol.view.model.AlternativeHomeFloorModel;
import com.bosch.de.tt.heathub.service.ResourceManagerService;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.util.TBSOUtils;

import ui.ApplyFloorModelRunnable;

import java.util.Timer;

import app.util.Joiner;

public class AlternativeHomeFloorPage extends Fragment {
    /**
     * Argument bundle key; onViewCreated reads the Circuit stored under it as a Serializable.
     */
    public static final String KEY_CIRCUIT = "circuit";

    public Group sensorGroup;

    public Group holidayGroup;

    public TextView valueText;

    public ImageView emmaIcon;

    public ImageView iconImage;

    public ImageView statusImage;

    public ViewGroup rootView;

    public ProgressBar progressBar;

    public ResourceManagerService resourceManager;

    public boolean isPaused = false;

    /**
     * Stays null until onViewCreated finds arguments; onResume starts refreshing only when it is
     * set, and getControllerKey dereferences it.
     */
    public Circuit circuit;

    /**
     * Replaced on every resume, because a Timer that has been cancelled cannot schedule new tasks.
     */
    public Timer refreshTimer;

    public ImageView tbsoIcon;

    /**
     * Static so a background caller, such as a timer thread, can post a model without touching
     * views itself. If the fragment is detached, getActivity returns null and the model is dropped
     * without being shown.
     */
    public static void applyModel(AlternativeHomeFloorPage f, AlternativeHomeFloorModel model) {
        Activity activity = f.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new ApplyFloorModelRunnable(f, model));
        }
    }

    /**
     * Prefixes the circuit ID so each circuit's page has its own key in the resource manager
     * queue; it requires circuit to be non-null.
     */
    public final String getControllerKey() {
        return Joiner.join("alternative_home_page_controllert_", circuit.getCircuitID());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false because the fragment manager attaches the
        // returned view itself.
        rootView = (ViewGroup) inflater.inflate(R.layout.alternative_home_floor_page, container, false);

        progressBar = rootView.findViewById(R.id.floor_progress_bar);
        sensorGroup = rootView.findViewById(R.id.floor_sensor_group);
        holidayGroup = rootView.findViewById(R.id.floor_holiday_group);

        valueText = rootView.findViewById(R.id.floor_value_text);
        tbsoIcon = rootView.findViewById(R.id.floor_tbso_icon);
        emmaIcon = rootView.findViewById(R.id.floor_emma_icon);
        iconImage = rootView.findViewById(R.id.floor_icon_image);
        statusImage = rootView.findViewById(R.id.floor_status_image);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // A timer exists only if onResume saw a circuit, so pages without one skip the cleanup.
        // cancel stops further runs and purge drops the cancelled task from the timer's queue.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
            resourceManager.removeFromQueue(getControllerKey());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (circuit != null) {
            // A fresh Timer is needed here because onPause cancelled the previous one, and a
            // cancelled Timer throws IllegalStateException on schedule.
            refreshTimer = new Timer();
            // The first refresh runs after 500 ms and the next ones every 60000 ms, which is once
            // a minute.
            refreshTimer.schedule(new RefreshTask(this, 3), 500, 60000);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This must be assigned before any pause, because onPause uses it to dequeue the
        // controller key.
        resourceManager = ServiceFactory.getInstance()
                .getResourceManagerService();

        // Initial loading state: only the progress bar shows until a model is applied.
        valueText.setVisibility(View.GONE);
        sensorGroup.setVisibility(View.GONE);
        holidayGroup.setVisibility(View.GONE);
        statusImage.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        Bundle bundle = getArguments();
        if (getArguments() != null) {
            circuit = (Circuit) bundle.getSerializable(KEY_CIRCUIT);
        }
    }

    /**
     * Touches views, so it must run on the UI thread; a null status throws NullPointerException
     * from the enum switch. UNKNOWN and NOT_CONNECTED hide the icon, and INACTIVE shows the static
     * drawable. ACTIVE_CH animates only for a HeatingCircuit, and ACTIVE_DHW animates only for
     * other circuits, so the icon moves only when the active mode matches this circuit's kind.
     */
    public void setEmmaStatus(EmmaStatus emmaStatus) {
        switch (emmaStatus) {
            case UNKNOWN:
            case NOT_CONNECTED:
                emmaIcon.setVisibility(View.GONE);
                break;
            case INACTIVE:
                emmaIcon.setVisibility(View.VISIBLE);
                emmaIcon.setImageResource(R.drawable.emma_active_no_animate);
                break;
            case ACTIVE_CH:
                emmaIcon.setVisibility(View.VISIBLE);
                emmaIcon.setImageResource(circuit instanceof HeatingCircuit ? R.drawable.emma_active
                                                  : R.drawable.emma_active_no_animate);
                break;
            case ACTIVE_DHW:
                emmaIcon.setVisibility(View.VISIBLE);
                emmaIcon.setImageResource(circuit instanceof HeatingCircuit ? R.drawable.emma_active_no_animate
                                                  : R.drawable.emma_active);
                break;
        }
    }

    /**
     * The three known colours each show their own drawable; any other value hides the icon.
     */
    public void setTbBSOStatus(TBSOUtils.TBSOColorStatus colorStatus) {
        switch (colorStatus) {
            case COLOR_OPTIMIZED:
                tbsoIcon.setImageResource(R.drawable.tbso_status_optimized);
                tbsoIcon.setVisibility(View.VISIBLE);
                break;
            case COLOR_NOT_OPTIMIZED:
                tbsoIcon.setImageResource(R.drawable.tbso_status_not_optimized);
                tbsoIcon.setVisibility(View.VISIBLE);
                break;
            case COLOR_INACTIVE:
                tbsoIcon.setImageResource(R.drawable.tbso_status_inactive);
                tbsoIcon.setVisibility(View.VISIBLE);
                break;
            default:
                tbsoIcon.setVisibility(View.GONE);
        }
    }
}
