/*
 * Serves one fixed demo gateway for every read and discards every write. Both read methods build a
 * new Gateway from the same constant values, so getGateway ignores the requested id and two calls
 * never return the same instance. Delete, insert and save have empty bodies, so nothing a caller
 * passes in is kept.
 */
package com.bosch.de.tt.heathub.service.data.demo.repositories;

import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.service.data.GatewayRepository;
import com.bosch.de.tt.heathub.util.Constants;

import java.util.Collections;
import java.util.List;

public class DemoGatewayRepository implements GatewayRepository {

    @Override
    public List<Gateway> getAllGateway() {
        return Collections.singletonList(new Gateway("000000000", null, null, null, "abcd-efgh-ijkl-mnop",
                "Gateway demo", "demopass", Constants.DEMO_GATEWAY_REMEMBER, true));
    }

    @Override
    public Gateway getGateway(String gatewayId) {
        return new Gateway("000000000", null, null, null, "abcd-efgh-ijkl-mnop", "Gateway demo",
                "demopass", Constants.DEMO_GATEWAY_REMEMBER, true);
    }

    @Override
    public void deleteGateway(Gateway gateway) {
    }

    @Override
    public void insertGateway(Gateway gateway) {
    }

    @Override
    public void saveGateway(Gateway gateway) {
    }
}
