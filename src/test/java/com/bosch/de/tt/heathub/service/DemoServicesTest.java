/*
 * Runs the services as built in demo mode against the demo boiler's dump and checks reads, writes,
 * errors and gateway storage. ServiceFactory is initialised with demo set to true and connected to
 * the dump before each test. ask, used across the tests, turns a callback request into a blocking
 * call by pumping the main looper while it waits, and Answer keeps the callback's error and value
 * for the assertions.
 */
package com.bosch.de.tt.heathub.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.callback.ErrorType;
import com.bosch.de.tt.heathub.domain.model.BusType;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.domain.model.HeatingCircuit;
import com.bosch.de.tt.heathub.domain.model.Measurement;
import com.bosch.de.tt.heathub.domain.model.SystemType;

import android.os.Looper;

import com.bosch.tt.icomdata.block.FloatValue;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The services as the app builds them, answering from the demo boiler's dump.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoServicesTest {

    /**
     * Set only after the demo connection has answered without error.
     */
    private ResourceManagerService resources;

    /** The error and the value a request answered with. */
    public static final class Answer<T> implements Callback<T> {
        /**
         * Counted down by the first onResult; a later call overwrites error and value, but the
         * latch stays at zero.
         */
        final CountDownLatch done = new CountDownLatch(1);
        public Error error;
        public T value;

        @Override
        public void onResult(Error error, T value) {
            this.error = error;
            this.value = value;
            done.countDown();
        }
    }

    /** Sends the request and waits for its answer, running the main thread's work meanwhile. */
    public static <T> Answer<T> ask(Consumer<Callback<T>> request) throws InterruptedException {
        Answer<T> answer = new Answer<>();
        request.accept(answer);
        // Some answers are posted to the main thread, which is this one.
        for (int i = 0; i < 200 && answer.done.getCount() > 0; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            answer.done.await(50, TimeUnit.MILLISECONDS);
        }
        assertEquals("no answer", 0, answer.done.getCount());
        return answer;
    }

    @Before
    public void connectToTheDemoBoiler() throws InterruptedException {
        // true builds the demo services; GatewayStandInServicesTest passes false to reach a
        // gateway server instead.
        ServiceFactory.init(RuntimeEnvironment.getApplication(), true);
        resources = ServiceFactory.getInstance().getResourceManagerService();
        // Every test depends on this connection, so a failing one is reported here rather than as
        // odd reads later.
        assertNull(DemoServicesTest.<Void>ask(callback -> resources.connectToDemoGateway("demo/demo_boiler_ems2.dump", callback)).error);
    }

    @Test
    public void systemCircuitsAndTemperaturesAreReadFromTheDump() throws InterruptedException {
        assertEquals(BusType.BUS_TYPE_EMS2, DemoServicesTest.<BusType>ask(resources::getSystemBusType).value);
        assertEquals(SystemType.SYSTEM_TYPE_BOILER, DemoServicesTest.<SystemType>ask(resources::getSystemType).value);
        List<HeatingCircuit> circuits = DemoServicesTest.<List<HeatingCircuit>>ask(resources::getHeatingCircuits).value;
        assertFalse(circuits.isEmpty());
        // The room temperature of the first circuit must come back with a value and no error.
        Answer<Measurement> room = ask(callback -> resources.getRoomTemperature(circuits.get(0), null, callback));
        assertNull(room.error);
        assertNotNull(room.value);
    }

    @Test
    public void aWrittenOperationModeIsReadBack() throws InterruptedException {
        HeatingCircuit circuit = DemoServicesTest.<List<HeatingCircuit>>ask(resources::getHeatingCircuits).value.get(0);
        String mode = DemoServicesTest.<String>ask(callback -> resources.getOperationModeForCircuit(circuit, callback)).value;
        // Writing the mode other than the current one makes the read-back prove the write; any
        // mode besides manual is answered by writing manual.
        String other = "manual".equals(mode) ? "auto" : "manual";

        assertNull(DemoServicesTest.<Void>ask(callback -> resources.changeOperationModeForCircuit(circuit, other, callback)).error);
        assertEquals(other, DemoServicesTest.<String>ask(callback -> resources.getOperationModeForCircuit(circuit, callback)).value);
    }

    @Test
    public void missingPathsAndUnsupportedFeaturesAnswerWithErrors() throws InterruptedException {
        // The boiler has no fuel cell, so its dump lacks the fuel cell's paths, and no energy manager.
        assertNotNull(DemoServicesTest.<FloatValue>ask(callback -> resources.getOperationHours(callback, null)).error);
        // The raw Callback cast lets the Answer<Object> be passed where getEmmaStatus expects its
        // own callback type.
        assertEquals(ErrorType.FEATURE_NOT_SUPPORTED,
                DemoServicesTest.<Object>ask(callback -> resources.getEmmaStatus((Callback) callback, null)).error.getType());
    }

    @Test
    public void gatewaysAreStoredAndReadBack() {
        AdministrationService administration = ServiceFactory.getInstance().getAdministrationService();
        Gateway gateway = new Gateway("101-101-101", BusType.BUS_TYPE_EMS2, "04.08.02", SystemType.SYSTEM_TYPE_BOILER,
                "gateway-password", "user", "personal-password", true, false);
        // Storage goes through the administration service, not the gateway connection, so this
        // test needs no request answered.
        administration.insertGateway(gateway);

        Gateway stored = administration.getGateway("101-101-101");
        assertEquals("personal-password", stored.getPersonalPassword());
        assertEquals(BusType.BUS_TYPE_EMS2, stored.getBusType());
        // Deleting the stored gateway leaves no entry for its serial, and getGateway then answers
        // null.
        administration.deleteGateway(stored);
        assertNull(administration.getGateway("101-101-101"));
    }
}
