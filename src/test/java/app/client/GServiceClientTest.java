/*
 * Runs GServiceClient against a DemoProvider that reads an in-memory JSON map from request paths
 * to answers. Each asynchronous answer completes a CompletableFuture, and the test waits at most
 * ten seconds for it, so a callback that never fires fails by timeout instead of hanging. The
 * tests cover a list read under a key, the errors for a missing key or path, and a recording with
 * its c and y values.
 */
package app.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.error.ApiErrorWrapper;
import app.model.RecordingConfig;
import app.model.RecordingPoint;

import com.bosch.tt.demoprovider.DemoProvider;
import com.bosch.tt.talneren.MessageExecutor;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The tariff wizard's choices and a tariff's recording, read from the tariff service through the
 * gateway connection.
 */
@RunWith(RobolectricTestRunner.class)
public class GServiceClientTest {

    /**
     * Each key is a request path, including the query for recordings. Each value is the answer as
     * an escaped JSON string, and its inner body.body object holds the data the client reads.
     */
    private static final String SERVICE_ANSWERS = "{\"/gservice_tariff/tariff\":"
            + "\"{\\\"code\\\":\\\"200\\\",\\\"response\\\":\\\"OK\\\","
            + "\\\"body\\\":{\\\"body\\\":{\\\"countries\\\":[\\\"DE\\\",\\\"GB\\\"]}}}\","
            + "\"/gservice_tariff/recordings/T1?interval=2026-12-15&currency=EUR\":"
            + "\"{\\\"code\\\":\\\"200\\\",\\\"response\\\":\\\"OK\\\","
            + "\\\"body\\\":{\\\"body\\\":{\\\"recording\\\":[{\\\"c\\\":2,\\\"y\\\":0.6}]}}}\"}";

    private static GServiceClient client() {
        // A new client and provider on every call, so the tests share no state.
        return new GServiceClient(24,
                new DemoProvider(new ByteArrayInputStream(SERVICE_ANSWERS.getBytes(StandardCharsets.UTF_8))),
                new MessageExecutor());
    }

    private static Object[] requestList(String path, String key) throws Exception {
        CompletableFuture<Object[]> answer = new CompletableFuture<>();
        // The callback's error and result are packed into a two-element array, error first.
        client().requestList(path, key, (error, result) -> answer.complete(new Object[] {error, result}));
        return answer.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void theChoicesUnderTheKeyAreTheList() throws Exception {
        Object[] answer = requestList("/gservice_tariff/tariff", "countries");

        assertNull(answer[0]);
        assertEquals(Arrays.asList("DE", "GB"), answer[1]);
    }

    @Test
    public void aMissingKeyOrPathIsAnError() throws Exception {
        Object[] missingKey = requestList("/gservice_tariff/tariff", "providers");
        // A path that is known but lacks the key gives an error that names the key, and a null
        // result.
        assertEquals("Error parsing providers", ((ApiErrorWrapper) missingKey[0]).message);
        assertNull(missingKey[1]);

        Object[] missingPath = requestList("/gservice_tariff/tariff/DE", "providers");
        // An unknown path gives an error whose message is the path itself, and a null result.
        assertEquals("/gservice_tariff/tariff/DE", ((ApiErrorWrapper) missingPath[0]).message);
        assertNull(missingPath[1]);
    }

    @Test
    public void aTariffsRecordingIsReadInItsCurrency() throws Exception {
        CompletableFuture<Object[]> answer = new CompletableFuture<>();
        // The ID, the query and the currency given here are the ones in the recordings key of
        // SERVICE_ANSWERS.
        client().requestRecordings("T1", "interval=2026-12-15", "EUR",
                (error, result) -> answer.complete(new Object[] {error, result}));
        Object[] recording = answer.get(10, TimeUnit.SECONDS);

        assertNull(recording[0]);
        RecordingPoint point = (RecordingPoint) ((RecordingConfig) recording[1]).getRecording().get(0);
        assertEquals(2f, point.getCValue(), 0f);
        // y is compared with a tolerance because 0.6 has no exact float form; c, which is 2,
        // compares exactly.
        assertEquals(0.6f, point.getYValue(), 0.0001f);
    }
}
