/*
 * Rebuilds a domain ServiceMessage from its Realm row: code, text, read flag and text resource.
 */
package com.bosch.de.tt.heathub.service.data.realm.mappers;

import com.bosch.de.tt.heathub.domain.model.ServiceMessage;
import com.bosch.de.tt.heathub.service.data.Mapper;
import com.bosch.de.tt.heathub.service.data.realm.models.RealmServiceMessage;

/**
 * The gateway is left null here and the caller links it afterwards.
 */
public class RealmServiceMessageMapper implements Mapper<ServiceMessage, RealmServiceMessage> {

    @Override
    public ServiceMessage fromTo(RealmServiceMessage realmMessage) {
        ServiceMessage message = new ServiceMessage(null, realmMessage.getCode(), realmMessage.getText(),
                realmMessage.isRead());
        // The text resource is not a constructor parameter, so it is copied separately after
        // construction.
        message.setTextResource(realmMessage.getTextResource());
        return message;
    }
}
