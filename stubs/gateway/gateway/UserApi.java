package gateway;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.Random;

/**
 * Part of the gateway stand-in: login by verify code. requestVerifyCode issues a four-digit code
 * for a mobile number, keeps it in {@link GatewayServer#verifyCodes} and prints it on the
 * server's console, standing in for the SMS; login checks the code, uses it up and opens a
 * session for the number.
 */
public final class UserApi {

    /** errorCode of a phone number that is not a mainland mobile number. */
    public static final int BAD_PHONE = 50100;
    /** errorCode of a verify code that is missing or is not the one issued for the number. */
    public static final int BAD_CODE = 50101;

    private final GatewayServer server;
    private final Random random = new SecureRandom();

    private UserApi(GatewayServer server) {
        this.server = server;
    }

    public static void register(GatewayServer server) {
        UserApi api = new UserApi(server);
        server.put(GatewayServer.API + "requestVerifyCode", api::requestVerifyCode);
        server.put(GatewayServer.API + "login", api::login);
    }

    /** CodeGsonBean (no data): a new code for phone, replacing any earlier one, sent by "SMS". */
    private JsonElement requestVerifyCode(JsonObject params, Map<String, String> headers) throws GatewayServer.GatewayException {
        String phone = phone(params);
        String code = String.format("%04d", random.nextInt(10000));
        server.verifyCodes.put(phone, code);
        System.out.println("[SMS " + phone + "] 您的验证码是 " + code);
        return null;
    }

    /**
     * LoginGsonBean.data: {days, token, userInfo: {phoneNum, avatar}} when verifyCode is the code
     * issued for phone (the code is then used up); {@link #BAD_CODE} otherwise.
     */
    private JsonElement login(JsonObject params, Map<String, String> headers) throws GatewayServer.GatewayException {
        String phone = phone(params);
        String code = GatewayServer.paramString(params, "verifyCode", null);
        if (code == null) {
            throw new GatewayServer.GatewayException(BAD_CODE, "请输入验证码");
        }
        if (!server.verifyCodes.remove(phone, code)) {
            throw new GatewayServer.GatewayException(BAD_CODE, "验证码错误");
        }
        JsonObject user = new JsonObject();
        user.addProperty("phoneNum", phone);
        ProfileApi profiles = ProfileApi.of(server);
        user.addProperty("avatar", profiles == null ? null : profiles.avatarUrl(phone));
        JsonObject info = new JsonObject();
        info.addProperty("days", GatewayServer.SESSION_DAYS);
        info.addProperty("token", server.openSession(phone));
        info.add("userInfo", user);
        return info;
    }

    private static String phone(JsonObject params) throws GatewayServer.GatewayException {
        String phone = GatewayServer.paramString(params, "phone", null);
        if (phone == null || !phone.matches("1[3-9]\\d{9}")) {
            throw new GatewayServer.GatewayException(BAD_PHONE, "请输入正确的手机号");
        }
        return phone;
    }
}
