package gateway;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backend gateway: a small HTTP server on 127.0.0.1:8888 that answers the
 * gateway protocol (a JSON POST of apiName, version, method and params to /api/gateway, answered
 * with success, errorCode, errorMessage and data) from the data file beside it (data.json) and the
 * state it keeps. It also keeps the objects the OSS client puts (PUT /bucket/object) in memory.
 * Started by the tests and by the start command.
 */
public class GatewayServer {

    public static final int PORT = 8888;
    /** errorCode of a call that needs a logged-in user. */
    public static final int NOT_LOGGED_IN = 1005;

    private static GatewayServer instance;

    private final HttpServer server;
    private final JsonObject data;
    private final Gson gson = new Gson();
    private final Map<String, Handler> handlers = new HashMap<>();

    /** Devices registered, each as the headers it sent. */
    public final List<Map<String, String>> devices = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    /** OSS credentials issued, by access key id. */
    public final Map<String, String[]> stsCredentials = new ConcurrentHashMap<>();
    /** OSS objects stored, by "bucket/object". */
    public final Map<String, byte[]> ossObjects = new ConcurrentHashMap<>();

    /** One gateway call, with the caller's headers. */
    public interface Handler {
        JsonElement handle(JsonObject params, Map<String, String> headers) throws GatewayException;
    }

    /** An answer with success 0 and the given error code and message. */
    public static class GatewayException extends Exception {
        final int code;

        public GatewayException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The running server, started on first use. */
    public static synchronized GatewayServer get() {
        if (instance == null) {
            try {
                instance = new GatewayServer(Paths.get(System.getProperty("gateway.data", "stubs/gateway/data.json")));
            } catch (IOException e) {
                throw new IllegalStateException("gateway stand-in could not start", e);
            }
        }
        return instance;
    }

    GatewayServer(java.nio.file.Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        register();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/api/gateway", this::gateway);
        server.createContext("/", this::oss);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public JsonObject data() {
        return data;
    }

    private void register() {
        handlers.put("com.caogen.infinit.gateway.device.register", (params, headers) -> {
            devices.add(headers);
            return new com.google.gson.JsonPrimitive(true);
        });
        handlers.put("com.caogen.infinit.gateway.sts.token", (params, headers) -> {
            String id = "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            String secret = UUID.randomUUID().toString().replace("-", "");
            String token = UUID.randomUUID().toString();
            stsCredentials.put(id, new String[]{secret, token});
            JsonObject vo = new JsonObject();
            vo.addProperty("accessKeyId", id);
            vo.addProperty("accessKeySecret", secret);
            vo.addProperty("securityToken", token);
            return vo;
        });
    }

    private void gateway(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        try {
            JsonObject request = new JsonParser().parse(new String(readAll(exchange.getRequestBody()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            String apiName = request.get("apiName").getAsString();
            Handler handler = handlers.get(apiName);
            if (handler == null) {
                send(exchange, 404, "{\"message\":\"no such api: " + apiName + "\"}");
                return;
            }
            JsonObject params = request.has("params") && request.get("params").isJsonObject()
                    ? request.getAsJsonObject("params") : new JsonObject();
            Map<String, String> headers = new HashMap<>();
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            try {
                JsonElement result = handler.handle(params, headers);
                answer.addProperty("success", 1);
                answer.addProperty("errorCode", 0);
                answer.addProperty("errorMessage", "");
                answer.add("data", result == null ? JsonNull.INSTANCE : result);
            } catch (GatewayException e) {
                answer.addProperty("success", 0);
                answer.addProperty("errorCode", e.code);
                answer.addProperty("errorMessage", e.getMessage());
                answer.add("data", JsonNull.INSTANCE);
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "{\"message\":\"bad request: " + e + "\"}");
            return;
        }
        send(exchange, 200, gson.toJson(answer));
    }

    /** The OSS object store: PUT stores, GET reads, keyed by the path. */
    private void oss(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        if ("PUT".equals(exchange.getRequestMethod())) {
            ossObjects.put(key, readAll(exchange.getRequestBody()));
            exchange.getResponseHeaders().add("ETag", "\"" + Integer.toHexString(key.hashCode()) + "\"");
            exchange.getResponseHeaders().add("x-oss-request-id", UUID.randomUUID().toString());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        } else if (ossObjects.containsKey(key)) {
            byte[] body = ossObjects.get(key);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } else {
            send(exchange, 404, "{}");
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
