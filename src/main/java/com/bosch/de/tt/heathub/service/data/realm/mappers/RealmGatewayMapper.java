/*
 * Builds a domain Gateway, together with its children, from a RealmGateway. First the scalar
 * fields are copied: bus and system types are looked up from their stored values, and both
 * passwords are read with the application context. Then each circuit kind is mapped only when its
 * requested flag is true, the fuel cell offset only when it is present, and the service messages
 * only when the list is non-null. Every child gets setGateway with the same Gateway instance, so
 * the resulting graph points back to one object. A null input yields null.
 */
package com.bosch.de.tt.heathub.service.data.realm.mappers;

import android.content.Context;

import com.bosch.de.tt.heathub.domain.model.BusType;
import com.bosch.de.tt.heathub.domain.model.DHWCircuit;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.domain.model.HeatingCircuit;
import com.bosch.de.tt.heathub.domain.model.ServiceMessage;
import com.bosch.de.tt.heathub.domain.model.SolarCircuit;
import com.bosch.de.tt.heathub.domain.model.SystemType;
import com.bosch.de.tt.heathub.mvc.fuelcell.types.FuelCellOffset;
import com.bosch.de.tt.heathub.service.data.Mapper;
import com.bosch.de.tt.heathub.service.data.realm.models.RealmDHWCircuit;
import com.bosch.de.tt.heathub.service.data.realm.models.RealmGateway;
import com.bosch.de.tt.heathub.service.data.realm.models.RealmHeatingCircuit;
import com.bosch.de.tt.heathub.service.data.realm.models.RealmServiceMessage;
import com.bosch.de.tt.heathub.service.data.realm.models.RealmSolarCircuit;

import java.util.ArrayList;
import java.util.List;

public class RealmGatewayMapper implements Mapper<Gateway, RealmGateway> {

    public final Context context;

    public RealmGatewayMapper(final Context context) {
        // The application context is kept because the password getters on RealmGateway need a
        // context each time a gateway is mapped.
        this.context = context.getApplicationContext();
    }

    @Override
    public Gateway fromTo(RealmGateway realmGateway) {
        // A null RealmGateway skips all mapping and reaches the null return at the end.
        if (realmGateway != null) {
            final Gateway gateway = new Gateway(realmGateway.getGatewayId(),
                    BusType.getBusTypeByValue(realmGateway.getBusType()),
                    realmGateway.getFirmwareVersion(),
                    SystemType.getSystemTypeByValue(realmGateway.getSystemType()),
                    realmGateway.getGatewayPassword(context),
                    realmGateway.getPersonalLoginName(),
                    realmGateway.getPersonalPassword(context),
                    realmGateway.isRememberPassword(),
                    realmGateway.wasPushNotificationPopupDisplayed());
            // Map Circuits
            if (realmGateway.isHeatingCircuitsRequested()) {
                // The list is sized to the stored count; an empty stored list still yields an
                // empty list set on the gateway, which differs from the unrequested case where no
                // setter runs.
                List<HeatingCircuit> circuits = new ArrayList<>(realmGateway.getHeatingCircuits().size());
                RealmHeatingCircuitMapper circuitMapper = new RealmHeatingCircuitMapper();
                // The circuit mapper needs this field before fromTo, because it converts the
                // temperature levels of each circuit.
                circuitMapper.temperatureLevelMapper = new RealmTemperatureLevelMapper();
                for (RealmHeatingCircuit realmCircuit : realmGateway.getHeatingCircuits()) {
                    HeatingCircuit circuit = circuitMapper.fromTo(realmCircuit);
                    // Circuit mappers build circuits with a null gateway, so the back link is set
                    // here.
                    circuit.setGateway(gateway);
                    circuits.add(circuit);
                }
                gateway.setHeatingCircuits(circuits);
            }
            // The DHW list is mapped the same way as the heating list, also with a temperature
            // level mapper assigned before use.
            if (realmGateway.isDhwCircuitsRequested()) {
                List<DHWCircuit> circuits = new ArrayList<>(realmGateway.getDhwCircuits().size());
                RealmDHWCircuitMapper circuitMapper = new RealmDHWCircuitMapper();
                circuitMapper.temperatureLevelMapper = new RealmTemperatureLevelMapper();
                for (RealmDHWCircuit realmCircuit : realmGateway.getDhwCircuits()) {
                    DHWCircuit circuit = circuitMapper.fromTo(realmCircuit);
                    circuit.setGateway(gateway);
                    circuits.add(circuit);
                }
                gateway.setDhwCircuits(circuits);
            }
            // Solar circuits are mapped under their own requested flag and receive the same
            // gateway back link.
            if (realmGateway.isSolarCircuitsRequested()) {
                List<SolarCircuit> circuits = new ArrayList<>(realmGateway.getSolarCircuits().size());
                RealmSolarCircuitMapper circuitMapper = new RealmSolarCircuitMapper();
                for (RealmSolarCircuit realmCircuit : realmGateway.getSolarCircuits()) {
                    SolarCircuit circuit = circuitMapper.fromTo(realmCircuit);
                    circuit.setGateway(gateway);
                    circuits.add(circuit);
                }
                gateway.setSolarCircuits(circuits);
            }

            //Map FuelCellOffsets
            if (realmGateway.getFuelCellOffset() != null) {
                // Only runs when a fuel cell offset is linked; otherwise the gateway keeps
                // whatever its constructor gave.
                RealmFuelCellOffsetMapper fuelCellOffsetMapper = new RealmFuelCellOffsetMapper();
                FuelCellOffset fuelCellOffset = fuelCellOffsetMapper.fromTo(realmGateway.getFuelCellOffset());
                fuelCellOffset.setGateway(gateway);
                gateway.setFuelCellOffset(fuelCellOffset);
            }

            //Map ServiceMessages
            if (realmGateway.getServiceMessages() != null) {
                // A non-null but empty stored list still sets an empty list on the gateway.
                List<ServiceMessage> serviceMessages = new ArrayList<>();
                for (RealmServiceMessage realmMessage : realmGateway.getServiceMessages()) {
                    RealmServiceMessageMapper serviceMessageMapper = new RealmServiceMessageMapper();
                    ServiceMessage serviceMessage = serviceMessageMapper.fromTo(realmMessage);
                    serviceMessage.setGateway(gateway);
                    serviceMessages.add(serviceMessage);
                }
                gateway.setServiceMessages(serviceMessages);
            }

            return gateway;
        }
        return null;
    }
}
