/*
 * Extends the numeric request so that a setpoint equal to the measurement's off-state value is
 * accepted without range validation and is shown as the off label. Every other value goes through
 * the parent's interval check and its value-plus-unit rendering.
 */
package com.bosch.de.tt.heathub.mvc.info.systeminfo.request;

import android.content.Context;

import com.bosch.de.tt.heathub.domain.model.Interval;
import com.bosch.de.tt.heathub.domain.model.Measurement;
import com.bosch.de.tt.heathub.service.ResourceManagerService;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.util.MapNamesUtils;

/**
 * This simple request will get the fetched room setpoint and shows it as string, or as "off"
 * when it matches the off state value.
 *
 */
public class RoomSetpointSystemInfoRequest extends FloatSystemInfoRequest {

    public RoomSetpointSystemInfoRequest(String header, String requestPath,
            Interval interval) {
        super(header, requestPath, interval);
    }

    @Override
    public String getLocalizedValue(Context context) {
        // An invalid or failed response renders as an empty string instead of a value.
        if (isValid()) {
            Float offStateValue = measurement.getOffStateValue();
            // When an off-state value is present and equals the value, the resource with prefix
            // level_ and name off replaces the number and unit.
            if (offStateValue != null && measurement.getValue() == offStateValue) {
                return MapNamesUtils.getStringResourceByName(context, "level_",
                        "off");
            }
            return super.getLocalizedValue(context);
        }
        return "";
    }

    @Override
    public void setResponse(Measurement measurement, com.bosch.de.tt.heathub.callback.Error error) {
        setLoaded(true);

        if (error == null) {
            setValid(true);
            ResourceManagerService service = ServiceFactory.getInstance()
                    .getResourceManagerService();

            boolean isValid;
            Float offStateValue = measurement.getOffStateValue();
            // Same validation as the parent, except that a value equal to the off-state value is
            // accepted even if it lies outside interval. A null off-state value means the value is
            // always range-checked.
            if (offStateValue != null && offStateValue.equals(measurement.getValue())) {
                // the off state does not need to be validated
                isValid = true;
            } else {
                isValid = service.validateMeasurement(measurement, interval);
            }

            setValid(isValid);
        } else {
            setValid(false);
        }

        this.measurement = measurement;
    }
}
