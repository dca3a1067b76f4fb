/*
 * Applies gateway discovery results to a Gateway and persists them before notifying the callback.
 * Mode 0 stores the bus type and mode 3 the system type. Modes 1, 2 and the default rebuild the
 * heating, DHW and solar circuit lists from path strings. On error nothing is changed or saved,
 * and the callback gets the error together with the gateway's current value.
 */
package app.evlazo.callbacks;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.domain.model.BusType;
import com.bosch.de.tt.heathub.domain.model.DHWCircuit;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.domain.model.HeatingCircuit;
import com.bosch.de.tt.heathub.domain.model.SolarCircuit;
import com.bosch.de.tt.heathub.domain.model.SystemType;
import com.bosch.de.tt.heathub.service.coreresource.CoreResourceManagerService;
import com.bosch.tt.talneren.path.PathID;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GatewayCircuitsCallback implements Callback {

		public final int mode;
	public final Gateway gateway;
	public final Callback callback;
	public final CoreResourceManagerService service;

	public GatewayCircuitsCallback(CoreResourceManagerService service, Gateway gateway, Callback target, int mode) {
		this.mode = mode;
		this.service = service;
		this.gateway = gateway;
		this.callback = target;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onResult(Error error, Object value) {
		switch (mode) {
			case 0:
				BusType busType = (BusType) value;
				if (error == null) {
					gateway.setBusType(busType);
					service.persistenceStore.getGatewayRepository().saveGateway(gateway);
				}
				// The bus type is passed on unchanged even when an error came with it.
				callback.onResult(error, busType);
				break;
			case 1: {
				List<HeatingCircuit> lhc;
				List<String> paths = (List<String>) value;
				String id;
				HeatingCircuit circuit;
				if (error == null) {
					// Each path is matched to a circuit by its last path component. An existing
					// circuit with that ID is reused as the same object, and otherwise a new one
					// is built with null extra arguments.
					lhc = new ArrayList<>(paths.size());
					// Only heating paths are sorted, in place in the received list and by plain
					// string order, so "/c10" comes before "/c2".
					Collections.sort(paths);
					for (String path : paths) {
						id = new PathID(path).getLastComponent();
						circuit = (HeatingCircuit) gateway.getCircuitByID(id);
						if (circuit == null) {
							circuit = new HeatingCircuit(gateway, path, null, null);
						}
						lhc.add(circuit);
					}
					// The gateway's list is replaced as a whole, so circuits whose paths are no
					// longer reported drop out of it.
					gateway.setHeatingCircuits(lhc);
					service.persistenceStore.getCircuitRepository().addHeatingCircuitsToGateway(lhc, gateway);
				}
				// On error this returns the heating circuits the gateway already held, not
				// anything built from the received paths.
				callback.onResult(error, gateway.getHeatingCircuits());
				break;
			}
			case 2: {
				List<DHWCircuit> ldc;
				List<String> paths = (List<String>) value;
				String id;
				DHWCircuit circuit;
				if (error == null) {
					ldc = new ArrayList<>(paths.size());
					for (String path : paths) {
						id = new PathID(path).getLastComponent();
						circuit = (DHWCircuit) gateway.getCircuitByID(id);
						if (circuit == null) {
							circuit = new DHWCircuit(gateway, path, null, null);
						}
						ldc.add(circuit);
					}
					gateway.setDhwCircuits(ldc);
					service.persistenceStore.getCircuitRepository().addDHWCircuitsToGateway(ldc, gateway);
				}
				callback.onResult(error, gateway.getDhwCircuits());
				break;
			}
			case 3:
				SystemType systemType = (SystemType) value;
				if (error == null) {
					gateway.setSystemType(systemType);
					service.persistenceStore.getGatewayRepository().saveGateway(gateway);
				}
				callback.onResult(error, systemType);
				break;
			// Every mode above 3 is treated as the solar circuit list.
			default: {
				List<SolarCircuit> lsc;
				List<String> paths = (List<String>) value;
				String id;
				SolarCircuit circuit;
				if (error == null) {
					lsc = new ArrayList<>(paths.size());
					for (String path : paths) {
						id = new PathID(path).getLastComponent();
						circuit = (SolarCircuit) gateway.getCircuitByID(id);
						if (circuit == null) {
							circuit = new SolarCircuit(gateway, path, null, null);
						}
						lsc.add(circuit);
					}
					gateway.setSolarCircuits(lsc);
					service.persistenceStore.getCircuitRepository().addSolarCircuitsToGateway(lsc, gateway);
				}
				callback.onResult(error, gateway.getSolarCircuits());
			}
		}
	}

}
