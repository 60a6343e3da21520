// Stand-in for the app's API server (no such server can be had here).
// A small local HTTP server that answers the calls the app makes, computing every
// answer from the request. Tests start it, point the app at baseUrl(), and read back
// what the app sent with recorded(path). Only markPaid(..) can mark an order paid.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class ApiServer extends LoopbackServer {
    private static final Set<String> PATHS = Set.of(
            "auth/androidSnsToken", "auth/iosSnsToken", "app/getAppVersion",
            "payment/prepare", "payment/confirm/inApp/android",
            "app/setPushToken", "app/setDauCount", "app/setDownloadCount");

    private final String version;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, List<String>> bodies = new ConcurrentHashMap<>();
    private final Map<String, Integer> userIds = new ConcurrentHashMap<>();   // uid -> userId
    private final Map<String, Boolean> orders = new ConcurrentHashMap<>();    // orderId -> paid
    private final AtomicInteger userCounter = new AtomicInteger();
    private final AtomicInteger orderCounter = new AtomicInteger();

    public ApiServer(String version) {
        this.version = version;
    }

    /** Raw JSON bodies received on {@code path} (no leading slash), in order of arrival. */
    public List<String> recorded(String path) {
        List<String> list = bodies.get(strip(path));
        return list == null ? List.of() : List.copyOf(list);
    }

    /** The test's stand-in for a completed purchase; the order must have been issued. */
    public void markPaid(String orderId) {
        if (orders.replace(orderId, true) == null) {
            throw new IllegalArgumentException("no such order: " + orderId);
        }
    }

    @Override
    void handle(HttpExchange ex) throws IOException {
        try {
            route(ex);
        } catch (RuntimeException e) {
            send(ex, 500, "application/json", error(String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private void route(HttpExchange ex) throws IOException {
        String path = strip(ex.getRequestURI().getPath());
        if (!PATHS.contains(path)) {
            send(ex, 404, "application/json", error("no such endpoint: " + path));
            return;
        }
        if (!"POST".equals(ex.getRequestMethod())) {
            send(ex, 405, "application/json", error("POST only"));
            return;
        }
        String body;
        try (InputStream in = ex.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        bodies.computeIfAbsent(path, k -> new CopyOnWriteArrayList<>()).add(body);
        JsonObject req;
        try {
            req = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            send(ex, 400, "application/json", error("body is not a JSON object"));
            return;
        }
        switch (path) {
            case "auth/androidSnsToken", "auth/iosSnsToken" -> signIn(ex, req);
            case "app/getAppVersion" -> {
                JsonObject data = new JsonObject();
                data.addProperty("dbBuildNumber", version);
                send(ex, 200, "application/json", wrap(data));
            }
            case "payment/prepare" -> prepare(ex, req);
            case "payment/confirm/inApp/android" -> confirm(ex, req);
            default -> send(ex, 200, "application/json", body); // setPushToken, setDauCount, setDownloadCount: echo
        }
    }

    private void signIn(HttpExchange ex, JsonObject req) throws IOException {
        JsonElement c = req.get("credential");
        JsonObject cred = c != null && c.isJsonObject() ? c.getAsJsonObject() : null;
        String uid = cred == null ? null : str(cred, "uid");
        if (uid == null || uid.isEmpty()) {
            send(ex, 400, "application/json", error("credential with uid required"));
            return;
        }
        String email = str(cred, "email");
        boolean hasEmail = email != null && !email.isEmpty();
        int mature;
        try {
            mature = Integer.parseInt(String.valueOf(str(req, "isAlreadyMature")).trim());
        } catch (NumberFormatException e) {
            mature = 0;
        }
        JsonObject data = new JsonObject();
        data.addProperty("token", newHex(16));
        data.addProperty("loginId", hasEmail ? email : uid);
        data.addProperty("userId", userIds.computeIfAbsent(uid, k -> userCounter.incrementAndGet()));
        data.addProperty("mature", mature);
        data.addProperty("auth", hasEmail ? 1 : 0);
        send(ex, 200, "application/json", wrap(data));
    }

    private void prepare(HttpExchange ex, JsonObject req) throws IOException {
        String userId = str(req, "userId"), productId = str(req, "productId");
        if (userId == null || productId == null) {
            send(ex, 400, "application/json", error("userId and productId required"));
            return;
        }
        String orderId = "ORD-" + userId + "-" + productId + "-" + orderCounter.incrementAndGet();
        orders.put(orderId, false);
        JsonObject data = new JsonObject();
        data.addProperty("orderId", orderId);
        send(ex, 200, "application/json", wrap(data));
    }

    private void confirm(HttpExchange ex, JsonObject req) throws IOException {
        String orderId = str(req, "orderId");
        if (orderId == null || !Boolean.TRUE.equals(orders.get(orderId))) {
            send(ex, 402, "application/json", error("unpaid"));
            return;
        }
        JsonObject data = new JsonObject();
        data.addProperty("orderId", orderId);
        data.addProperty("confirmed", true);
        send(ex, 200, "application/json", wrap(data));
    }

    private static String strip(String path) {
        return path.startsWith("/") ? path.substring(1) : path;
    }

    /** A primitive member as a string (numbers too), or null when absent / not a primitive. */
    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    private String wrap(JsonObject data) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        return gson.toJson(o);
    }

    private String error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return gson.toJson(o);
    }

    /** Usage: ApiServer [port (0 = any)] [version]. */
    public static void main(String[] args) {
        ApiServer s = new ApiServer(args.length > 1 ? args[1] : "173.0");
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
    }
}
