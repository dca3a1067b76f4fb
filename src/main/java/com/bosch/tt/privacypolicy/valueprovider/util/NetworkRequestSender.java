/*
 * Performs a blocking GET over HttpURLConnection and wraps the outcome in a Response; because it
 * blocks on the network, callers run it off the main thread.
 */
package com.bosch.tt.privacypolicy.valueprovider.util;

import com.bosch.tt.privacypolicy.valueprovider.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends the GET requests of the HTTP value providers.
 */
public final class NetworkRequestSender {

    private NetworkRequestSender() {
    }

    /**
     * A 2xx answer gives its body as the JSON; any other status or an I/O failure gives an error.
     */
    public static Response runHttpGetRequest(String requestUrl) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(requestUrl).openConnection();
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Accept", "application/json");
            int status = connection.getResponseCode();
            // Only 200 to 299 count as success; a 404, for example, gives the error "HTTP 404"
            // without the body being read.
            if (status < 200 || status >= 300) {
                return new Response(false, null, "HTTP " + status);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Copies the body in 4096-byte chunks until read returns -1 at the end of the
                // stream.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                return new Response(true, out.toString("UTF-8"), null);
            }
        } catch (IOException e) {
            // A malformed URL or a failed connection also lands here, since both are IOExceptions;
            // the message passed on may be null.
            return new Response(false, null, e.getMessage());
        } finally {
            // Runs on every path, including the early return for a bad status.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
