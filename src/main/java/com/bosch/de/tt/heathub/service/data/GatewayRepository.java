/*
 * Storage contract for gateways: look one up by id, list all, insert, save changes and delete.
 */
package com.bosch.de.tt.heathub.service.data;

import com.bosch.de.tt.heathub.domain.model.Gateway;
import java.util.List;

public interface GatewayRepository {

    void deleteGateway(Gateway gateway);

    List<Gateway> getAllGateway();

    Gateway getGateway(String gatewayId);

    void insertGateway(Gateway gateway);

    void saveGateway(Gateway gateway);
}
