/*
 * Adapts raw request results for the service before passing them to the caller's callback, and the
 * mode picks which result it is. Mode 0 handles service messages, 1 to 7 measurements, 8 a
 * connection check from system info, 9 circuit lists, and any other mode the firmware version.
 * Several modes change the current gateway's persisted data before the callback runs.
 */
package app.evlazo.callbacks;

import android.util.Log;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.callback.ErrorType;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.domain.model.Measurement;
import com.bosch.de.tt.heathub.domain.model.ServiceMessage;
import com.bosch.de.tt.heathub.domain.model.SystemInfo;
import com.bosch.de.tt.heathub.exception.PersistenceException;
import com.bosch.de.tt.heathub.service.coreresource.CoreResourceManagerService;
import com.bosch.de.tt.heathub.service.data.ServiceMessageRepository;

import java.util.List;

public final class CoreResourceResultCallback implements Callback {

		public final int mode;
	public final Callback callback;
	public final CoreResourceManagerService service;

	public CoreResourceResultCallback(CoreResourceManagerService service, Callback callback, int mode) {
		this.mode = mode;
		this.service = service;
		this.callback = callback;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onResult(Error error, Object value) {
		Error resultError;
		switch (mode) {
		case 0:
			List<ServiceMessage> newMessages = (List<ServiceMessage>) value;
			// An unsupported feature counts as success with no messages, and the stored messages
			// are left untouched.
			if (error != null && error.getType() == ErrorType.FEATURE_NOT_SUPPORTED) {
				callback.onResult(null, null);
				break;
			}
			if (error != null) {
				callback.onResult(error, null);
			} else {
				ServiceMessageRepository serviceMessageRepository = service.persistenceStore.getServiceMessageRepository();
				Gateway gateway = service.getCurrentGateway();
				// keep the read state of messages that were stored before
				List<ServiceMessage> oldServiceMessages = serviceMessageRepository.getServiceMessages(gateway);
				// The old messages must be read before they are removed, or every read flag would
				// be lost. Example: stored A read and B unread, with new A and C, gives A read, C
				// unread and B dropped.
				serviceMessageRepository.removeServiceMessages(gateway);
				for (ServiceMessage newMessage : newMessages) {
					newMessage.setGateway(gateway);
					String identifier = newMessage.getIdentifier();
					boolean wasRead = false;
					if (oldServiceMessages != null) {
						for (ServiceMessage oldMessage : oldServiceMessages) {
							if (oldMessage.getIdentifier().equals(identifier)) {
								wasRead = oldMessage.isRead();
								break;
							}
						}
					}
					newMessage.setRead(wasRead);
					serviceMessageRepository.addServiceMessage(newMessage, gateway);
				}
				
				callback.onResult(error, value);
			}
			break;
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
			// Modes 1 to 7 share one path. On success, validateTemperature decides what reaches
			// the callback.
			Measurement measurement = (Measurement) value;
			if (error != null) {
				callback.onResult(error, null);
			} else {
				CoreResourceManagerService.validateTemperature(service, measurement, callback);
			}
			break;
		case 8:
			SystemInfo systemInfo = (SystemInfo) value;
			// A failed lookup is reported as false with no error, so the original error goes no
			// further.
			final Boolean result = error == null
				? service.isHMI800LiteConnectedBySystemInfo(systemInfo)
				: Boolean.FALSE;
			callback.onResult(null, result);
			break;
		case 9:
			resultError = error;
			List circuits = (List) value;
			// A null or empty list starts a fresh collection with the same callback, and in that
			// case the original error is not forwarded.
			if (circuits == null || circuits.isEmpty()) {
				service.collectCircuits(callback, true);
			} else {
				callback.onResult(resultError, circuits);
			}
			break;
		default:
			resultError = error;
			String returnValue = (String) value;
			Gateway gateway = service.getCurrentGateway();
			// The firmware version is stored on the gateway only on success. A save failure is
			// only logged, and the result is still delivered.
			if (error == null) {
				gateway.setFirmwareVersion(returnValue);
				try {
					service.persistenceStore.getGatewayRepository().saveGateway(gateway);
				} catch (PersistenceException e) {
					Log.e("CoreResourceManagerService", "Error in firmware version saving!", e);
				}
			}
			callback.onResult(resultError, returnValue);
			break;
		}
	}

}
