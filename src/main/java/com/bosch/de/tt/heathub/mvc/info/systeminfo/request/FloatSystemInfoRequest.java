/*
 * Holds one numeric measurement fetched for a system info entry, decides whether it is valid
 * against the request's interval, and renders it as the value followed by a unit text looked up by
 * resource name. setResponse has to run before getLocalizedValue, because the measurement field
 * stays null until then.
 */
package com.bosch.de.tt.heathub.mvc.info.systeminfo.request;

import android.content.Context;

import com.bosch.de.tt.heathub.domain.model.Interval;
import com.bosch.de.tt.heathub.domain.model.Measurement;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.util.MapNamesUtils;

/**
 * This simple request will get the fetched measurement and show its value with the localized unit.
 *
 */
public class FloatSystemInfoRequest extends SystemInfoRequest {

    /**
     * Prefixed to the measurement's unit to form the resource name for the unit text, so a unit u
     * is looked up under the prefix unit_ and the name u.
     */
    protected static final String UNIT_PREFIX = "unit_";

    protected Measurement measurement;

    /**
     * Range given to the resource manager when validating the measurement. It is fixed at
     * construction.
     */
    protected final Interval interval;

    public FloatSystemInfoRequest(String header, String requestPath, Interval interval) {
        super(header, requestPath);
        this.interval = interval;
    }

    @Override
    public String getLocalizedValue(Context context) {
        return measurement.getValue() + " "
                + MapNamesUtils.getStringResourceByName(context, UNIT_PREFIX,
                        measurement.getUnit());
    }

    /**
     * Marks the request loaded whatever the outcome. With no error, validity is the result of the
     * resource manager's check against interval; with an error it is false. The measurement is
     * stored in both cases.
     */
    public void setResponse(Measurement measurement, com.bosch.de.tt.heathub.callback.Error error) {
        setLoaded(true);

        if (error == null) {
            setValid(true);
            boolean isValid = ServiceFactory
                    .getInstance()
                    .getResourceManagerService()
                    .validateMeasurement(measurement, interval);
            setValid(isValid);
        } else {
            setValid(false);
        }

        this.measurement = measurement;
    }

}
