/*
 * Walks a list of observed-value paths as a fallback chain, one request at a time. Each instance
 * knows its position in the list and the config it asked for. On failure it builds a new instance
 * for the next position and sends that request with the same circuit, tag and final callback. For
 * configs A, B and C where A and B fail, C's answer reaches the caller. If C also fails, 2 + 1 is
 * not below 3, so C's error is reported.
 */
package app.evlazo.callbacks;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.Measurement;
import com.bosch.de.tt.heathub.domain.model.ObservedValue;
import com.bosch.de.tt.heathub.service.configuration.model.ObservedValueConfig;
import com.bosch.de.tt.heathub.service.coreresource.CoreResourceManagerService;

import java.util.List;

/**
 * Reads the observed values of a circuit in their configured order: the first that answers is
 * reported with its config; when one fails the next is tried, and the last failure is reported.
 */
public final class ObservedValueCallback implements Callback<Measurement> {
    public final CoreResourceManagerService service;
    public final int index;
    public final List<ObservedValueConfig> configs;
    public final Circuit circuit;
    public final String requestTag;
    public final Callback<ObservedValue> callback;
    public final ObservedValueConfig config;

    public ObservedValueCallback(CoreResourceManagerService service, int index, List<ObservedValueConfig> configs,
                                 Circuit circuit, String requestTag, Callback<ObservedValue> callback,
                                 ObservedValueConfig config) {
        this.service = service;
        this.index = index;
        this.configs = configs;
        this.circuit = circuit;
        this.requestTag = requestTag;
        this.callback = callback;
        this.config = config;
    }

    @Override
    public void onResult(Error error, Measurement measurement) {
        if (error == null) {
            // The measurement is paired with this instance's own config, so the caller can tell
            // which path answered.
            callback.onResult(null, new ObservedValue(measurement, config));
        } else if (index + 1 < configs.size()) {
            ObservedValueConfig next = configs.get(index + 1);
            service.requestService.getObservedValue(circuit, next.getPath(), requestTag,
                    new ObservedValueCallback(service, index + 1, configs, circuit, requestTag, callback, next));
        } else {
            callback.onResult(error, null);
        }
    }
}
