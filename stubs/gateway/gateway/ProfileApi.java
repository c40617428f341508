package gateway;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the gateway stand-in: the calls of the mine tab's own screens. logout ends the caller's
 * session; feedback keeps what it receives; users.get and users.edit read and change the caller's
 * profile (real name, gender, city and the avatar's object name, which must have been put in the
 * OSS store first); users.password.reset sets a password with a verify code issued by
 * requestVerifyCode; appointments.evaluate keeps the evaluation of a finished appointment.
 * <p>
 * Tests read what is kept through {@link #of(GatewayServer)}.
 */
public final class ProfileApi {

    /** The OSS bucket the app puts avatars in. */
    public static final String AVATAR_BUCKET = "caogen-xcar-test";
    /** errorCode of a value the rules refuse (a name's length, an empty feedback, a short password, …). */
    public static final int INVALID = 40000;

    private static final Map<GatewayServer, ProfileApi> REGISTERED = new WeakHashMap<>();

    private final GatewayServer server;
    private final CarsApi cars;
    /** Profiles by phone: realName, gender (1 男, 2 女, 3 保密; 0 not set), city (regionId), avatar, password. */
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    /** Feedback received, oldest first: content, phone (sent, or the user's), user (the session's phone or null), time. */
    public final List<JsonObject> feedback = Collections.synchronizedList(new ArrayList<JsonObject>());

    private ProfileApi(GatewayServer server) {
        this.server = server;
        this.cars = new CarsApi(server);
    }

    public static void register(GatewayServer server) {
        ProfileApi api = new ProfileApi(server);
        synchronized (REGISTERED) {
            REGISTERED.put(server, api);
        }
        String name = GatewayServer.API;
        server.put(name + "logout", api::logout);
        server.put(name + "feedback", api::feedback);
        server.put(name + "users.get", api::get);
        server.put(name + "users.edit", api::edit);
        server.put(name + "users.password.reset", api::resetPassword);
        server.put(name + "appointments.evaluate", api::evaluate);
    }

    /** The area registered on server. */
    public static ProfileApi of(GatewayServer server) {
        synchronized (REGISTERED) {
            return REGISTERED.get(server);
        }
    }

    /** The profile of phone (made, empty, on first use): realName, gender, city, avatar, password. */
    public JsonObject user(String phone) {
        return users.computeIfAbsent(phone, p -> {
            JsonObject user = new JsonObject();
            user.addProperty("gender", 0);
            return user;
        });
    }

    /** Whether password is the one phone last set (users.password.reset). */
    public boolean passwordMatches(String phone, String password) {
        return password != null && sha256(password).equals(CarsApi.text(user(phone), "password"));
    }

    /** The avatar's full address in the stand-in's OSS store, or null when the user has none. */
    public String avatarUrl(String phone) {
        String avatar = CarsApi.text(user(phone), "avatar");
        return avatar == null ? null : "http://127.0.0.1:" + GatewayServer.PORT + "/" + AVATAR_BUCKET + "/" + avatar;
    }

    /** Ends the caller's session, if any (an ended or unknown one is already out). */
    private JsonElement logout(JsonObject params, Map<String, String> headers) {
        String token = headers.get("x-auth-token");
        if (token != null) {
            server.sessions.remove(token);
            server.sessionExpiry.remove(token);
        }
        return new JsonPrimitive(true);
    }

    /** Keeps content (1–150 characters) with the phone sent, or else the logged-in user's. */
    private JsonElement feedback(JsonObject params, Map<String, String> headers) throws GatewayServer.GatewayException {
        String content = GatewayServer.paramString(params, "content", null);
        if (content == null) {
            throw new GatewayServer.GatewayException(INVALID, "请输入反馈内容");
        }
        if (content.length() > 150) {
            throw new GatewayServer.GatewayException(INVALID, "反馈内容不能超过150字");
        }
        String phone = GatewayServer.paramString(params, "phone", null);
        if (phone != null && !phone.matches("1\\d{10}")) {
            throw new GatewayServer.GatewayException(INVALID, "请输入正确的手机号");
        }
        String user = server.user(headers);
        JsonObject kept = new JsonObject();
        kept.addProperty("content", content);
        kept.addProperty("phone", phone != null ? phone : user);
        kept.addProperty("user", user);
        kept.addProperty("time", GatewayServer.formatDate(new Date()));
        feedback.add(kept);
        return new JsonPrimitive(true);
    }

    /** PersonInfo: realName, phone, gender and city {regionId, regionName, firstLetter} (when set). */
    private JsonElement get(JsonObject params, Map<String, String> headers) throws GatewayServer.GatewayException {
        String phone = server.requireUser(headers);
        JsonObject user = user(phone);
        JsonObject info = new JsonObject();
        info.addProperty("realName", CarsApi.text(user, "realName"));
        info.addProperty("phone", phone);
        info.addProperty("gender", CarsApi.num(user, "gender"));
        JsonObject city = cars.city(CarsApi.num(user, "city"));
        if (city != null) {
            JsonObject region = new JsonObject();
            region.addProperty("regionId", CarsApi.num(city, "regionId"));
            region.addProperty("regionName", CarsApi.text(city, "regionName"));
            region.addProperty("firstLetter", CarsApi.text(city, "firstLetter"));
            info.add("city", region);
        }
        return info;
    }

    /**
     * Changes each field sent: realName (2–20 characters, trimmed), gender (1, 2 or 3), city (a
     * regionId of the data) and avatar (the object name of a picture put in {@link #AVATAR_BUCKET}).
     * Nothing changes when any of them is refused.
     */
    private JsonElement edit(JsonObject params, Map<String, String> headers) throws GatewayServer.GatewayException {
        String phone = server.requireUser(headers);
        String realName = GatewayServer.paramString(params, "realName", null);
        if (params.has("realName") && (realName == null || realName.length() < 2 || realName.length() > 20)) {
            throw new GatewayServer.GatewayException(INVALID, "请输入2-20字符作为真实姓名");
        }
        int gender = GatewayServer.paramInt(params, "gender", 0);
        if (params.has("gender") && (gender < 1 || gender > 3)) {
            throw new GatewayServer.GatewayException(INVALID, "性别不正确");
        }
        long city = GatewayServer.paramLong(params, "city", 0);
        if (params.has("city") && cars.city(city) == null) {
            throw new GatewayServer.GatewayException(GatewayServer.NOT_FOUND, "城市不存在");
        }
        String avatar = GatewayServer.paramString(params, "avatar", null);
        if (params.has("avatar") && (avatar == null || !server.ossObjects.containsKey(AVATAR_BUCKET + "/" + avatar))) {
            throw new GatewayServer.GatewayException(GatewayServer.NOT_FOUND, "头像不存在");
        }
        JsonObject user = user(phone);
        if (realName != null) {
            user.addProperty("realName", realName);
        }
        if (gender != 0) {
            user.addProperty("gender", gender);
        }
        if (city != 0) {
            user.addProperty("city", city);
        }
        if (avatar != null) {
            user.addProperty("avatar", avatar);
        }
        return new JsonPrimitive(true);
    }

    /**
     * CodeGsonBean (no data): sets phone's password (6–20 digits or letters, kept as its SHA-256)
     * when verifyCode is the code requestVerifyCode issued for phone; the code is then used up.
     */
    private JsonElement resetPassword(JsonObject params, Map<String, String> headers) throws GatewayServer.GatewayException {
        String phone = GatewayServer.paramString(params, "phone", null);
        if (phone == null || !phone.matches("1[3-9]\\d{9}")) {
            throw new GatewayServer.GatewayException(UserApi.BAD_PHONE, "请输入正确的手机号");
        }
        String password = GatewayServer.paramString(params, "password", null);
        if (password == null || !password.matches("[0-9A-Za-z]{6,20}")) {
            throw new GatewayServer.GatewayException(INVALID, "密码为6-20位数字或字母");
        }
        String code = GatewayServer.paramString(params, "verifyCode", null);
        if (code == null || !server.verifyCodes.remove(phone, code)) {
            throw new GatewayServer.GatewayException(UserApi.BAD_CODE, "验证码错误");
        }
        user(phone).addProperty("password", sha256(password));
        return null;
    }

    /**
     * FeedBackGsonBean (no data): keeps {starLevel (1–5), evaluate (1–150 characters), time} as the
     * evaluation of the caller's viewed appointment appointmentId; one evaluation each.
     */
    private JsonElement evaluate(JsonObject params, Map<String, String> headers) throws GatewayServer.GatewayException {
        String phone = server.requireUser(headers);
        AppointmentsApi appointments = AppointmentsApi.of(server);
        JsonObject appointment = appointments.find(phone, GatewayServer.paramLong(params, "appointmentId", 0));
        if (appointment == null) {
            throw new GatewayServer.GatewayException(AppointmentsApi.NO_APPOINTMENT, "预约信息被删除");
        }
        int stars = GatewayServer.paramInt(params, "starLevel", 0);
        String text = GatewayServer.paramString(params, "evaluate", null);
        if (stars < 1 || stars > 5 || text == null || text.length() > 150) {
            throw new GatewayServer.GatewayException(INVALID, "请评分并输入150字以内的评价");
        }
        synchronized (appointments) {
            if (CarsApi.num(appointment, "status") != AppointmentsApi.VIEWED) {
                throw new GatewayServer.GatewayException(INVALID, "看车完成后才能评价");
            }
            if (appointment.has("evaluation")) {
                throw new GatewayServer.GatewayException(INVALID, "您已评价过本次看车");
            }
            JsonObject evaluation = new JsonObject();
            evaluation.addProperty("starLevel", stars);
            evaluation.addProperty("evaluate", text);
            evaluation.addProperty("time", GatewayServer.formatDate(new Date()));
            appointment.add("evaluation", evaluation);
        }
        return null;
    }

    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
