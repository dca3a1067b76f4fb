/*
 * Stand-in for the heating system's gateway (a device that is not to be had here): a loopback
 * HTTP server that answers the gateway library stand-in (stubs/comlib). It serves the id-to-answer
 * map of a demo dump, merges written values into it as the demo provider does, and checks the
 * gateway password and the personal password that each request carries:
 * - a wrong gateway password is answered 504, as the gateway library reports an unreachable gateway;
 * - a wrong personal password is answered 403; once the personal password has been reset (empty),
 *   requests without one pass, and PUT /gateway/userpassword sets the new one;
 * - writing to a holiday's "delete" node takes its dates away: the slot and its other resources
 *   stay, and dates written to it later make it a holiday again;
 * - the alarm service's requests (/gservice_alarm/...) register, check and unregister an app for
 *   the gateway's pushes.
 * Run it with: java -cp target/classes:<gson jar> gateway.GatewayStandIn <dump> <port>.
 */
package gateway;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class GatewayStandIn {

    private final Map<String, String> answers = new ConcurrentHashMap<>();
    /** The dates of deleted holidays, by id, kept until new dates are written to the slot. */
    private final Map<String, String> deletedDates = new ConcurrentHashMap<>();
    private final Set<String> pushApps = ConcurrentHashMap.newKeySet();
    private final String gatewayPassword;
    private volatile String personalPassword;
    private HttpServer server;

    /**
     * @param dump the demo dump: a JSON object that maps each resource id to its whole answer
     */
    public GatewayStandIn(InputStream dump, String gatewayPassword, String personalPassword) {
        Map<String, String> map = new Gson().fromJson(new InputStreamReader(dump, StandardCharsets.UTF_8),
                new TypeToken<Map<String, String>>() { }.getType());
        answers.putAll(map);
        this.gatewayPassword = gatewayPassword.replace("-", "");
        this.personalPassword = personalPassword;
    }

    /**
     * Starts serving on the loopback interface; port 0 picks a free one.
     *
     * @return the address as host:port, the form the gateway library stand-in reads
     */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The whole answer the gateway gives for a resource now, null when it has none. */
    public String answer(String id) {
        return answers.get(id);
    }

    /** Changes a resource on the gateway, as the heating system itself would. */
    public void setAnswer(String id, String answer) {
        answers.put(id, answer);
    }

    /** Whether the app is registered for the gateway's push notifications. */
    public boolean isRegisteredForPushes(String appId) {
        return pushApps.contains(appId);
    }

    public String getPersonalPassword() {
        return personalPassword;
    }

    /** The gateway's personal password is reset; it accepts requests without one until a new one is set. */
    public void resetPersonalPassword() {
        personalPassword = "";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String id = exchange.getRequestURI().toString();
        String method = exchange.getRequestMethod();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String givenGatewayPassword = header(exchange, "X-Gateway-Password").replace("-", "");
        String givenPersonalPassword = header(exchange, "X-User-Password");
        if (!gatewayPassword.equals(givenGatewayPassword)) {
            reply(exchange, 504, "Gateway Timeout", "\"\"");
        } else if (!personalPassword.equals(givenPersonalPassword)) {
            reply(exchange, 403, "Forbidden", "\"\"");
        } else if ("HEAD".equals(method)) {
            reply(exchange, 200, "OK", "\"\"");
        } else if ("PUT".equals(method) && "/gateway/userpassword".equals(id)) {
            personalPassword = JsonParser.parseString(body).getAsJsonObject().get("value").getAsString();
            reply(exchange, 204, "No Content", "\"\"");
        } else if ("POST".equals(method) && id.startsWith("/gservice_alarm/")) {
            alarm(exchange, id.substring("/gservice_alarm/".length(), id.indexOf('?') < 0 ? id.length() : id.indexOf('?')),
                    JsonParser.parseString(body).getAsJsonObject().get("appId").getAsString());
        } else if ("PUT".equals(method) && id.endsWith("/delete")) {
            delete(exchange, id.substring(0, id.length() - "/delete".length()) + "/startStop");
        } else if ("PUT".equals(method) && deletedDates.containsKey(id)) {
            answers.put(id, deletedDates.remove(id));
            write(exchange, id, body);
        } else if (!answers.containsKey(id)) {
            reply(exchange, 404, "Not Found", "\"\"");
        } else if ("PUT".equals(method)) {
            write(exchange, id, body);
        } else if ("DELETE".equals(method)) {
            answers.remove(id);
            reply(exchange, 204, "No Content", "\"\"");
        } else {
            String answer = answers.get(id);
            send(exchange, Integer.parseInt(JsonParser.parseString(answer).getAsJsonObject().get("code").getAsString()),
                    answer);
        }
    }

    /**
     * Merges the written members into the stored body, as the demo provider does; a written array
     * (a week's switch points) is stored as its "switchPoints".
     */
    private void write(HttpExchange exchange, String id, String body) throws IOException {
        JsonObject stored = JsonParser.parseString(answers.get(id)).getAsJsonObject();
        JsonElement written = JsonParser.parseString(body);
        if (written.isJsonArray()) {
            JsonObject switchPoints = new JsonObject();
            switchPoints.add("switchPoints", written);
            written = switchPoints;
        }
        if (!"200".equals(stored.get("code").getAsString()) || !written.isJsonObject()) {
            reply(exchange, 400, "Bad Request", "\"\"");
            return;
        }
        JsonObject target = stored.getAsJsonObject("body");
        for (Map.Entry<String, JsonElement> member : written.getAsJsonObject().entrySet()) {
            target.add(member.getKey(), member.getValue());
        }
        answers.put(id, stored.toString());
        reply(exchange, 204, "No Content", "\"\"");
    }

    /**
     * Deletes a holiday, as writing to its "delete" node does on the gateway: its dates go, so
     * that reading them fails and the slot is free.
     */
    private void delete(HttpExchange exchange, String dates) throws IOException {
        String deleted = answers.remove(dates);
        if (deleted == null) {
            reply(exchange, 404, "Not Found", "\"\"");
            return;
        }
        deletedDates.put(dates, deleted);
        reply(exchange, 204, "No Content", "\"\"");
    }

    /**
     * The alarm service behind the gateway, as the gateway relays it: it keeps the apps that are
     * registered for pushes; asking for an unregistered app is answered 553.
     */
    private void alarm(HttpExchange exchange, String request, String appId) throws IOException {
        if ("registerDevice".equals(request) || "updateDeviceGroup".equals(request)) {
            pushApps.add(appId);
        } else if ("unregisterDeviceGroup".equals(request)) {
            pushApps.remove(appId);
        } else if (!"isDeviceRegistered".equals(request)) {
            reply(exchange, 404, "Not Found", "\"\"");
            return;
        } else if (!pushApps.contains(appId)) {
            reply(exchange, 553, "Device not registered", "\"\"");
            return;
        }
        reply(exchange, 200, "OK", "\"\"");
    }

    private static String header(HttpExchange exchange, String name) {
        String value = exchange.getRequestHeaders().getFirst(name);
        return value == null ? "" : value;
    }

    private static void reply(HttpExchange exchange, int code, String response, String body) throws IOException {
        send(exchange, code, "{\"code\":\"" + code + "\",\"response\":\"" + response + "\",\"body\":" + body + "}");
    }

    private static void send(HttpExchange exchange, int code, String answer) throws IOException {
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        // A 204 answer has no body; the gateway library builds the envelope from the status line.
        exchange.sendResponseHeaders(code, code == 204 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (code != 204) {
                out.write(bytes);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        try (InputStream dump = new FileInputStream(args[0])) {
            GatewayStandIn gateway = new GatewayStandIn(dump, args.length > 2 ? args[2] : "", args.length > 3 ? args[3] : "");
            System.out.println(gateway.start(Integer.parseInt(args[1])));
        }
    }
}
