package gateway;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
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
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in for the app's backend gateway: a small HTTP server on 127.0.0.1:8888 that answers the
 * gateway protocol (a JSON POST of apiName, version, method and params to /api/gateway, answered
 * with success, errorCode, errorMessage and data) from the data file beside it (data.json) and the
 * state it keeps. It also keeps the objects the OSS client puts (PUT /bucket/object) in memory, and
 * serves the pictures (/img/…, a small solid PNG per path), the web pages (/page/….html) and the
 * app download (/download/….apk) that the data links to. Started by the tests and by the start
 * command.
 * <p>
 * The calls are answered by one class per area ({@link CarsApi}, {@link AccountApi}, …), each of
 * which puts its handlers with {@link #put}; the shared pieces they use live here: the data, the
 * sessions ({@link #requireUser}), parameters ({@link #paramString}, {@link #paramInt},
 * {@link #paramLong}), paging ({@link #page}) and dates ({@link #parseDate}, {@link #formatDate}).
 */
public class GatewayServer {

    public static final int PORT = 8888;
    /** errorCode of a call that needs a logged-in user. */
    public static final int NOT_LOGGED_IN = 1005;
    /** errorCode of a call naming something the data does not hold (a city, a shop, …). */
    public static final int NOT_FOUND = 40400;
    /** Prefix of every api name. */
    public static final String API = "com.caogen.infinit.gateway.";
    /** The date format of the protocol (the client's Gson uses it). */
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /** Days a session lasts from login or from its last token.delay. */
    public static final int SESSION_DAYS = 30;
    /** Page size when a paged call sends none. */
    public static final int DEFAULT_PAGE_SIZE = 10;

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
    /** Logged-in users: the phone number by session token (the x-auth-token header). */
    public final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** When each session ends (epoch ms), by token; a session with no entry does not end. */
    public final Map<String, Long> sessionExpiry = new ConcurrentHashMap<>();
    /** Verify codes issued by requestVerifyCode and not yet used, by phone number. */
    public final Map<String, String> verifyCodes = new ConcurrentHashMap<>();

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
        server.createContext("/img/", this::image);
        server.createContext("/page/", this::page);
        server.createContext("/download/", this::download);
        server.createContext("/", this::oss);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public JsonObject data() {
        return data;
    }

    /** Answers the call named apiName (the full name, {@link #API} + action) with handler. */
    public void put(String apiName, Handler handler) {
        handlers.put(apiName, handler);
    }

    /** Opens a session for phone: a new token, lasting {@link #SESSION_DAYS}. */
    public String openSession(String phone) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, phone);
        sessionExpiry.put(token, System.currentTimeMillis() + TimeUnit.DAYS.toMillis(SESSION_DAYS));
        return token;
    }

    /** The phone of the caller's session (x-auth-token), or null when there is none or it ended. */
    public String user(Map<String, String> headers) {
        String token = headers.get("x-auth-token");
        if (token == null || !sessions.containsKey(token)) {
            return null;
        }
        Long end = sessionExpiry.get(token);
        if (end != null && end < System.currentTimeMillis()) {
            sessions.remove(token);
            sessionExpiry.remove(token);
            return null;
        }
        return sessions.get(token);
    }

    /** The phone of the caller's session; 1005 "请先登录" when there is none. */
    public String requireUser(Map<String, String> headers) throws GatewayException {
        String phone = user(headers);
        if (phone == null) {
            throw new GatewayException(NOT_LOGGED_IN, "请先登录");
        }
        return phone;
    }

    /** A parameter as text (numbers too); def when absent, null or empty. */
    public static String paramString(JsonObject params, String key, String def) {
        JsonElement value = params.get(key);
        if (value == null || value.isJsonNull() || !value.isJsonPrimitive()) {
            return def;
        }
        String text = value.getAsString().trim();
        return text.isEmpty() ? def : text;
    }

    /** A parameter as a number, sent as a number or as text; def when absent or not a number. */
    public static long paramLong(JsonObject params, String key, long def) {
        String text = paramString(params, key, null);
        if (text == null) {
            return def;
        }
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(text);
            } catch (NumberFormatException notNumber) {
                return def;
            }
        }
    }

    /** A parameter as an int, sent as a number or as text; def when absent or not a number. */
    public static int paramInt(JsonObject params, String key, int def) {
        return (int) paramLong(params, key, def);
    }

    /**
     * One page of list: pageNum (or pageNo, from 1) and pageSize (default
     * {@link #DEFAULT_PAGE_SIZE}) from params. Answers {"data": [the page], "totalNum": size of
     * list}; a page past the end has an empty data.
     */
    public static JsonObject page(List<? extends JsonElement> list, JsonObject params) {
        int pageNum = Math.max(1, paramInt(params, "pageNum", paramInt(params, "pageNo", 1)));
        int pageSize = paramInt(params, "pageSize", DEFAULT_PAGE_SIZE);
        if (pageSize <= 0) {
            pageSize = DEFAULT_PAGE_SIZE;
        }
        JsonArray items = new JsonArray();
        long from = (long) (pageNum - 1) * pageSize;
        for (long i = from; i < list.size() && i < from + pageSize; i++) {
            items.add(list.get((int) i));
        }
        JsonObject page = new JsonObject();
        page.add("data", items);
        page.addProperty("totalNum", list.size());
        return page;
    }

    /** A date of the data or of a parameter ({@link #DATE_FORMAT}, or just yyyy-MM-dd); null if none. */
    public static Date parseDate(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(text.length() > 10 ? DATE_FORMAT : "yyyy-MM-dd").parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat(DATE_FORMAT).format(date);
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
        AccountApi.register(this);
        CarsApi.register(this);
        SubscribeApi.register(this);
        StoreApi.register(this);
        EvaluationApi.register(this);
        ProfileApi.register(this);
        ThirdCarApi.register(this);
        UserApi.register(this);
        ItemsApi.register(this);
        FavoritesApi.register(this);
        AppointmentsApi.register(this);
        NoticesApi.register(this);
        SplashApi.register(this);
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

    /** Any /img/ path (Glide's "@…" size suffix included): a small PNG of one colour, chosen by the name. */
    private void image(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().replaceFirst("@.*$", "");
        byte[] png = solidPng(40, 30, 0x404040 | (name.hashCode() & 0xbfbfbf));
        exchange.getResponseHeaders().add("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(png);
        }
    }

    /** Any /page/….html: a small page titled as the banner or notice linking to it, else by its name. */
    private void page(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String title = path.replaceFirst("^/page/", "").replaceFirst("\\.html$", "");
        for (String list : new String[]{"banners", "notices"}) {
            if (data.has(list)) {
                for (JsonElement e : data.getAsJsonArray(list)) {
                    JsonObject o = e.getAsJsonObject();
                    String url = o.has("detailUrl") ? o.get("detailUrl").getAsString()
                            : o.has("operationTarget") ? o.get("operationTarget").getAsString() : null;
                    if (url != null && url.endsWith(path)) {
                        title = o.has("detailTitle") ? o.get("detailTitle").getAsString() : o.get("title").getAsString();
                    }
                }
            }
        }
        byte[] body = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The app download named by version.apkUrl: apkSize bytes (a zip header, then filler), sent in
     * 16 pieces a few milliseconds apart as over a real network, so that the app's progress shows;
     * 404 for other names.
     */
    private void download(HttpExchange exchange) throws IOException {
        JsonObject version = data.getAsJsonObject("version");
        if (version == null || !version.get("apkUrl").getAsString().endsWith(exchange.getRequestURI().getPath())) {
            send(exchange, 404, "{}");
            return;
        }
        byte[] apk = new byte[version.has("apkSize") ? version.get("apkSize").getAsInt() : 65536];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) (i * 31);
        }
        System.arraycopy(new byte[]{'P', 'K', 3, 4}, 0, apk, 0, 4);
        exchange.getResponseHeaders().add("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(200, apk.length);
        try (OutputStream out = exchange.getResponseBody()) {
            int piece = (apk.length + 15) / 16;
            for (int from = 0; from < apk.length; from += piece) {
                out.write(apk, from, Math.min(piece, apk.length - from));
                out.flush();
                try {
                    Thread.sleep(15);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new IOException(e);
                }
            }
        }
    }

    /** A PNG of width x height pixels, all of colour rgb. */
    static byte[] solidPng(int width, int height, int rgb) throws IOException {
        byte[] raw = new byte[height * (1 + width * 3)];
        for (int y = 0, i = 0; y < height; y++) {
            raw[i++] = 0;
            for (int x = 0; x < width; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            idat.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height)
                .put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(png, "IDAT", idat.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] body) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(body);
        png.write(ByteBuffer.allocate(4).putInt(body.length).array());
        png.write(name);
        png.write(body);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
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
