package com.bosch.de.tt.heathub.service;

import static com.bosch.de.tt.heathub.service.DemoServicesTest.ask;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import app.mdns.MdnsDiscoveryListener;
import app.mdns.ServiceResolveListener;

import com.bosch.de.tt.heathub.callback.ApiError;
import com.bosch.de.tt.heathub.domain.model.BusType;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.domain.model.HeatingCircuit;
import com.bosch.de.tt.heathub.util.LoginUtils;

import com.bosch.tt.comlibprovider.Provider;
import com.bosch.tt.talneren.MessageListener;

import java.io.FileInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import gateway.GatewayStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNsdManager;

/**
 * Requests through the gateway library as the app connects to a real gateway, answered by the
 * gateway stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GatewayStandInServicesTest {

    private GatewayStandIn gateway;
    private ResourceManagerService resources;

    /**
     * Starts the gateway stand-in with the demo dump (gateway password abcd-efgh, personal
     * password personal), points the gateway library at it and builds the services for a real
     * gateway.
     */
    public static GatewayStandIn startTheGatewayAndTheLibrary(String dump) throws Exception {
        GatewayStandIn gateway = new GatewayStandIn(new FileInputStream("src/main/assets/demo/" + dump),
                "abcd-efgh", "personal");
        System.setProperty("heathub.gateway", gateway.start(0));
        Context context = RuntimeEnvironment.getApplication();
        LoginUtils.initializeComlib(context);
        ServiceFactory.init(context, false);
        return gateway;
    }

    @Before
    public void start() throws Exception {
        gateway = startTheGatewayAndTheLibrary("demo_boiler_ems2.dump");
        resources = ServiceFactory.getInstance().getResourceManagerService();
    }

    @After
    public void stopTheGateway() {
        gateway.stop();
    }

    private void connect(String personalPassword) throws InterruptedException {
        Gateway credentials = new Gateway("101-202-303", null, null, null, "abcdefgh", "user", personalPassword, false, false);
        assertNull(DemoServicesTest.<Void>ask(callback -> resources.connectToGateway(credentials, false, callback)).error);
    }

    @Test
    public void readsAndWritesReachTheGateway() throws InterruptedException {
        connect("personal");
        // The bus type read back comes from the dump loaded in start.
        assertEquals(BusType.BUS_TYPE_EMS2, DemoServicesTest.<BusType>ask(resources::getSystemBusType).value);

        HeatingCircuit circuit = DemoServicesTest.<List<HeatingCircuit>>ask(resources::getHeatingCircuits).value.get(0);
        assertNull(DemoServicesTest.<Void>ask(callback -> resources.changeOperationModeForCircuit(circuit, "manual", callback)).error);
        assertTrue(gateway.answer("/heatingCircuits/hc1/operationMode").contains("\"value\":\"manual\""));
    }

    @Test
    public void aWrongPersonalPasswordIsRefused() throws InterruptedException {
        connect("wrong");
        // The connect above still reports no error with the wrong password, so the refusal only
        // shows on the first request, as an ApiError with code 403.
        ApiError error = (ApiError) DemoServicesTest.<BusType>ask(resources::getSystemBusType).error;
        assertEquals(403, error.getCode());
    }

    /**
     * Bridges the listener-based Provider call to a blocking one; an onError fails the test
     * through the AssertionError, and get throws a TimeoutException if neither callback arrives
     * within 5 seconds.
     */
    private static String availableGateways() throws Exception {
        CompletableFuture<String> list = new CompletableFuture<>();
        Provider.getAvailableGateways(new MessageListener() {
            @Override
            public void onSuccess(String message) {
                list.complete(message);
            }

            @Override
            public void onError(String message) {
                list.completeExceptionally(new AssertionError(message));
            }
        });
        return list.get(5, TimeUnit.SECONDS);
    }

    @Test
    public void aGatewayFoundOnTheNetworkIsHandedToTheLibraryUntilItIsLost() throws Exception {
        MdnsDiscoveryListener discovery = new MdnsDiscoveryListener();
        // The listener is used without starting a discovery, so the test gives it an empty
        // pendingResolves map itself.
        discovery.pendingResolves = new HashMap<>();
        NsdServiceInfo service = new NsdServiceInfo();
        service.setServiceName("gateway-101202303");
        // The system resolves the service it found, and then it disappears.
        new ServiceResolveListener(discovery).onServiceResolved(service);
        assertTrue(availableGateways().contains("gateway-101202303"));
        discovery.onServiceLost(service);
        assertFalse(availableGateways().contains("gateway-101202303"));
    }

    @Test
    public void aServiceWhoseResolveKeepsFailingIsTriedFiveTimes() {
        NsdManager nsd = (NsdManager) RuntimeEnvironment.getApplication().getSystemService(Context.NSD_SERVICE);
        ShadowNsdManager system = Shadow.extract(nsd);
        List<NsdManager.DiscoveryListener> discoveries = system.getDiscoveryListeners("_http._tcp");
        NsdServiceInfo service = new NsdServiceInfo();
        service.setServiceName("gateway-101202303");
        service.setServiceType("_http._tcp");
        discoveries.get(discoveries.size() - 1).onServiceFound(service);
        // The system answers every resolve that another one is still running.
        int resolves = 0;
        // Each pass fails the next pending resolve. The loop goes on only while the shadow holds
        // more resolve listeners than have been failed, that is while a retry registered a new
        // one; 20 caps a retry that never stops. After the fifth failure no sixth listener
        // appears, size 5 equals resolves 5, and the loop ends with the count asserted below.
        while (resolves < 20 && system.getResolveListeners(service).size() > resolves) {
            system.getResolveListeners(service).get(resolves++).onResolveFailed(service, NsdManager.FAILURE_ALREADY_ACTIVE);
        }
        assertEquals(5, resolves);
    }
}
