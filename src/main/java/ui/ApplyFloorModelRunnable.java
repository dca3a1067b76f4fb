/*
 * Writes one floor model into the page's views. A page without a root view is left alone. The
 * temperature part takes precedence over the holiday part. With neither part, loading still ends,
 * but the value text and the groups keep what they showed before.
 */
package ui;

import android.view.View;

import com.bosch.de.tt.heathub.mvc.alternativehome.floorcontrol.view.AlternativeHomeFloorPage;
import com.bosch.de.tt.heathub.mvc.alternativehome.floorcontrol.view.model.AlternativeHomeFloorModel;
import com.bosch.de.tt.heathub.mvc.alternativehome.floorcontrol.view.model.AlternativeHomeHolidayModel;
import com.bosch.de.tt.heathub.mvc.alternativehome.floorcontrol.view.model.AlternativeHomeSensorModel;

/**
 * Shows a floor model on its page, on the UI thread: a temperature with its icon and the operating
 * condition, or an active holiday mode with its dates and mode.
 */
public final class ApplyFloorModelRunnable implements Runnable {
    public final AlternativeHomeFloorPage page;
    public final AlternativeHomeFloorModel model;

    public ApplyFloorModelRunnable(AlternativeHomeFloorPage page, AlternativeHomeFloorModel model) {
        this.page = page;
        this.model = model;
    }

    @Override
    public void run() {
        // A null rootView drops the posted update, so no view of the page is touched.
        if (page.rootView == null) {
            return;
        }
        // Loading ends for any model, even one with no sensor part and no holiday part.
        page.progressBar.setVisibility(View.GONE);
        page.valueText.setVisibility(View.VISIBLE);
        AlternativeHomeSensorModel sensor = model.getTemperatureModel();
        AlternativeHomeHolidayModel holiday = model.getHolidayModel();
        if (sensor != null) {
            page.sensorGroup.setVisibility(View.VISIBLE);
            page.holidayGroup.setVisibility(View.GONE);
            // The value and the unit are joined with a space; for example, 21.5 and °C give "21.5
            // °C".
            page.valueText.setText(sensor.getValue() + " " + sensor.getUnitOfMeasure());
            page.iconImage.setImageResource(sensor.getIcon());
            // Without an operating condition the status icon is hidden, so an earlier icon is not
            // left showing.
            if (sensor.getOperatingCondition() != null) {
                page.statusImage.setVisibility(View.VISIBLE);
                page.statusImage.setImageResource(sensor.getOperatingCondition().getIconResource());
            } else {
                page.statusImage.setVisibility(View.GONE);
            }
        } else if (holiday != null) {
            page.sensorGroup.setVisibility(View.GONE);
            page.holidayGroup.setVisibility(View.VISIBLE);
            page.statusImage.setVisibility(View.GONE);
            // The date and the mode go on two lines of the same value text. The status icon is
            // always hidden for a holiday.
            page.valueText.setText(holiday.getDate() + "\n" + holiday.getMode());
        }
    }
}
