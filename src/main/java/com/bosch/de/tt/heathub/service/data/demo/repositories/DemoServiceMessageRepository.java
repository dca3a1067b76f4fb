/*
 * In-memory service message store on the gateway object: every write reads a copy of the gateway's
 * list, changes the copy and sets it back on the gateway.
 */
package com.bosch.de.tt.heathub.service.data.demo.repositories;

import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.domain.model.ServiceMessage;
import com.bosch.de.tt.heathub.service.data.ServiceMessageRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * The demo system is not stored: service messages live on the demo gateway of the session only.
 * Messages are told apart by their identifier, as in the stored variant.
 */
public class DemoServiceMessageRepository implements ServiceMessageRepository {

    @Override
    public void addServiceMessage(ServiceMessage serviceMessage, Gateway gateway) {
        serviceMessage.setGateway(gateway);
        List<ServiceMessage> messages = getServiceMessages(gateway);
        // contains uses equals, so a message equal to one already held is not added again and the
        // held one stays as it was.
        if (!messages.contains(serviceMessage)) {
            messages.add(serviceMessage);
        }
        gateway.setServiceMessages(messages);
    }

    @Override
    public void addOrUpdateServiceMessage(ServiceMessage serviceMessage, Gateway gateway) {
        serviceMessage.setGateway(gateway);
        List<ServiceMessage> messages = getServiceMessages(gateway);
        // Removing before adding replaces an equal message and moves it to the end: [A, B] with an
        // updated A gives [B, A'].
        messages.remove(serviceMessage);
        messages.add(serviceMessage);
        gateway.setServiceMessages(messages);
    }

    @Override
    public List<ServiceMessage> getServiceMessages(Gateway gateway) {
        // Returns a fresh list each time, empty when the gateway has none, so callers can change
        // it without touching the gateway's list.
        return gateway.getServiceMessages() == null ? new ArrayList<>() : new ArrayList<>(gateway.getServiceMessages());
    }

    @Override
    public void removeServiceMessages(Gateway gateway) {
        gateway.setServiceMessages(new ArrayList<>());
    }
}
