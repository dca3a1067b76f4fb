/*
 * Continues a DHW circuit request once criteria have been resolved. onResult receives a Criteria
 * and asks the service's request setup builder for the setup that matches kind. For kinds 1 and
 * other, it fills the setup's path template with the circuit's path ID and issues the read through
 * the service. Both a failure from the earlier step and an unsupported request are reported to the
 * wrapped callback with a null value.
 */
package app.talneren.request;

import android.util.Log;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.callback.ErrorType;
import com.bosch.de.tt.heathub.domain.model.DHWCircuit;
import com.bosch.de.tt.heathub.exception.RequestNotSupportedException;
import com.bosch.de.tt.heathub.service.talneren.TalneRenRequestService;
import com.bosch.de.tt.heathub.service.talneren.request.criteria.Criteria;
import com.bosch.de.tt.heathub.service.talneren.request.setup.RequestSetup;
import com.bosch.tt.icomdata.block.FloatValue;
import com.bosch.tt.icomdata.block.StringValue;

import java.util.Iterator;

public final class DhwCircuitResultCallback implements Callback {
	public final DHWCircuit circuit;
	public final Callback callback;
	public final TalneRenRequestService service;
	/**
	 * Passed unchanged to whichever read or fetch this callback starts.
	 */
	public final String key;
	/**
	 * 0 uses the extra DHW stop temperature setup, 1 the extra DHW time setup, and every other
	 * value the extra DHW activation status setup.
	 */
	public final int kind;

	public DhwCircuitResultCallback(
			TalneRenRequestService service,
			Callback callback,
			DHWCircuit circuit,
			String key,
			int kind) {
		this.kind = kind;
        this.service = service;
        this.callback = callback;
        this.circuit = circuit;
		this.key = key;
	}

    @Override
    public final void onResult(Error error, Object value) {
        switch (kind) {
            case 0: {
                final Criteria _criteria = (Criteria) value;
                if (error == null) {
                    try {
                        // Unlike the other kinds, this setup is iterable, and its iterator is
                        // handed to fetchFloatValues with the circuit path ID and key instead of
                        // one read being issued here.
                        final Iterator _paths = service.requestSetupBuilder.getExtraDHWStopTemperatureGetRequestSetup(_criteria, callback).iterator();
                        TalneRenRequestService.fetchFloatValues(service, _paths, circuit.getPathID(), key);
                    } catch (RequestNotSupportedException e) {
                        Log.e("TalneRenRequestService", "Feature not supported!");
                        callback.onResult(new Error("Feature not supported!", ErrorType.FEATURE_NOT_SUPPORTED), null);
                    }
                } else {
                    // An error from the criteria step ends the chain here, before the builder is
                    // consulted.
                    callback.onResult(error, null);
                }

				break;
			}
			case 1: {
				final Criteria _criteria = (Criteria) value;
				if (error == null) {
					try {
						final RequestSetup requestSetup = service.requestSetupBuilder.getExtraDHWTimeGetRequestSetup(_criteria, callback);
						// String.format substitutes the circuit's path ID into the placeholder of
						// the setup's path template.
						String _paths = String.format(requestSetup.getPath(), circuit.getPathID());
						// Read as a FloatValue and sent with the callback the setup returns, not
						// the wrapped callback directly.
						service.communicationAdapter.getRequest(_paths, FloatValue.class, key, requestSetup.getCallback());
					} catch (RequestNotSupportedException e) {
						Log.e("TalneRenRequestService", "Feature not supported!");
						callback.onResult(new Error("Feature not supported!", ErrorType.FEATURE_NOT_SUPPORTED), null);
					}

				} else {
					callback.onResult(error, null);
				}

				break;
			}
			default: {
				final Criteria _criteria = (Criteria) value;
				if (error == null) {
					try {
						final RequestSetup requestSetup = service.requestSetupBuilder.getExtraDHWActivationStatusGetRequestSetup(_criteria, callback);
						final String _path = String.format(requestSetup.getPath(), circuit.getPathID());
						// Activation status is read as a StringValue rather than a FloatValue.
						service.communicationAdapter.getRequest(_path, StringValue.class, key, requestSetup.getCallback());
					} catch (RequestNotSupportedException e) {
						Log.e("TalneRenRequestService", "Feature not supported!");
						callback.onResult(new Error("Feature not supported!", ErrorType.FEATURE_NOT_SUPPORTED), null);
					}

				} else {
					callback.onResult(error, null);
				}

				break;
			}
        }
    }
}
