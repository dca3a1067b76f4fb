package app.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.error.ApiErrorWrapper;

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
 * The tariff wizard's choices, read from the tariff service through the gateway connection.
 */
@RunWith(RobolectricTestRunner.class)
public class GServiceClientTest {

    private static final String COUNTRIES = "{\"/gservice_tariff/tariff\":"
            + "\"{\\\"code\\\":\\\"200\\\",\\\"response\\\":\\\"OK\\\","
            + "\\\"body\\\":{\\\"body\\\":{\\\"countries\\\":[\\\"DE\\\",\\\"GB\\\"]}}}\"}";

    private static Object[] requestList(String path, String key) throws Exception {
        GServiceClient client = new GServiceClient(24,
                new DemoProvider(new ByteArrayInputStream(COUNTRIES.getBytes(StandardCharsets.UTF_8))),
                new MessageExecutor());
        CompletableFuture<Object[]> answer = new CompletableFuture<>();
        client.requestList(path, key, (error, result) -> answer.complete(new Object[] {error, result}));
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
        assertEquals("Error parsing providers", ((ApiErrorWrapper) missingKey[0]).message);
        assertNull(missingKey[1]);

        Object[] missingPath = requestList("/gservice_tariff/tariff/DE", "providers");
        assertEquals("/gservice_tariff/tariff/DE", ((ApiErrorWrapper) missingPath[0]).message);
        assertNull(missingPath[1]);
    }
}
