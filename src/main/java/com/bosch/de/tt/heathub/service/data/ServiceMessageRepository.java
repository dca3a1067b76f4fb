/*
 * Storage contract for a gateway's service messages: a plain add, an add-or-update, reading all
 * messages of a gateway and removing them all.
 */
package com.bosch.de.tt.heathub.service.data;

import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.domain.model.ServiceMessage;
import java.util.List;

public interface ServiceMessageRepository {

    void addServiceMessage(ServiceMessage serviceMessage, Gateway gateway);

    void addOrUpdateServiceMessage(ServiceMessage serviceMessage, Gateway gateway);

    List<ServiceMessage> getServiceMessages(Gateway gateway);

    void removeServiceMessages(Gateway gateway);
}
