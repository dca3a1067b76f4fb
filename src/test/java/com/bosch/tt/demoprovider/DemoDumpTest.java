/*
 * Checks, under Robolectric, the demo dump assets that DemoProvider answers from. The first test
 * reads each dump as one JSON object that maps a request path to a response text. It wraps every
 * text in JSONResponse and requires the body's id to equal the path without its query. The second
 * test builds a DemoProvider on the first dump, writes a setpoint, reads it back and asks for an
 * unknown circuit. Answers come back through Capture, so the checks rely on the provider calling
 * the listener before each call returns.
 */
package com.bosch.tt.demoprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bosch.tt.talneren.retryer.JSONResponse;
import com.bosch.tt.talneren.MessageListener;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The demo systems as the demo transport serves them from the app's dumps.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoDumpTest {

    /**
     * Asset paths inside the app's assets, opened by open; the write test uses only the first one.
     */
    private static final String[] DUMPS = {"demo/demo_cuhp_ems2_free.dump", "demo/demo_boiler_ems2.dump"};

    @Test
    public void everyAnswerOfTheDumpsIsAGatewayResponse() throws Exception {
        for (String dump : DUMPS) {
            try (InputStream in = open(dump)) {
                // getAsString throws if a value is an object or array, so every answer in a dump
                // must be stored as one JSON string.
                for (Map.Entry<String, com.google.gson.JsonElement> entry
                        : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                    JSONResponse response = new JSONResponse(entry.getValue().getAsString());
                    // A recording is asked for with its interval; its body names the resource alone.
                    assertEquals(dump, entry.getKey().split("\\?")[0], JsonParser.parseString(response.getBody()).getAsJsonObject().get("id").getAsString());
                }
            }
        }
    }

    @Test
    public void writeIsReadBackAndUnknownIdsAreNotFound() throws Exception {
        // The provider is built on the first dump, so the state read back below is that dump plus
        // the write.
        DemoProvider provider = new DemoProvider(open(DUMPS[0]));
        Capture put = new Capture();
        provider.putJSONToURI("/heatingCircuits/hc1/manualRoomSetpoint", "{\"value\":22.5}", put);
        // Capture's fields start null, so this passes only if onError was never called during the
        // put.
        assertNull(put.error);

        Capture get = new Capture();
        provider.getJSONFromURI("/heatingCircuits/hc1/manualRoomSetpoint", get);
        // The read answer is a whole response text whose body holds the value just written; a
        // delta of 0.0 demands exactly 22.5.
        assertEquals(22.5, JsonParser.parseString(new JSONResponse(get.success).getBody()).getAsJsonObject().get("value").getAsDouble(), 0.0);

        Capture missing = new Capture();
        provider.getJSONFromURI("/heatingCircuits/hc9/manualRoomSetpoint", missing);
        // An unknown circuit is reported through onError, as JSON whose code is the string 404,
        // not a number.
        assertEquals("404", JsonParser.parseString(missing.error).getAsJsonObject().get("code").getAsString());
    }

    /**
     * Reads through the Robolectric application's AssetManager and throws IOException if the asset
     * is missing.
     */
    private static InputStream open(String dump) throws IOException {
        return RuntimeEnvironment.getApplication().getAssets().open(dump);
    }

    /**
     * Keeps only the last message of each kind; a later call of the same kind overwrites the
     * earlier one.
     */
    private static final class Capture implements MessageListener {
        String success;
        String error;

        @Override
        public void onSuccess(String message) {
            success = message;
        }

        @Override
        public void onError(String message) {
            error = message;
        }
    }
}
