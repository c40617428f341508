package gateway;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Part of the gateway stand-in: the app's own calls, answered from the data's "version" and the
 * server's sessions. checkNewVersion compares the caller's x-app-version with the latest version;
 * token.delay extends the caller's session.
 */
public final class AccountApi {

    private final GatewayServer server;

    private AccountApi(GatewayServer server) {
        this.server = server;
    }

    public static void register(GatewayServer server) {
        AccountApi api = new AccountApi(server);
        server.put(GatewayServer.API + "checkNewVersion", api::checkNewVersion);
        server.put(GatewayServer.API + "token.delay", api::tokenDelay);
    }

    /**
     * CheckVersionGsonBean.data: hasNewerVersion 1 when the app's version is below latestVersion;
     * forceUpdate 1 when there is a newer version and the data forces it or the app is below
     * minVersion; the latest version's name, description and absolute apkUrl.
     */
    private JsonElement checkNewVersion(JsonObject params, Map<String, String> headers) {
        JsonObject version = server.data().getAsJsonObject("version");
        String app = headers.get("x-app-version");
        String latest = version.get("latestVersion").getAsString();
        boolean newer = compareVersions(app, latest) < 0;
        boolean force = newer && (version.has("forceUpdate") && version.get("forceUpdate").getAsBoolean()
                || version.has("minVersion") && compareVersions(app, version.get("minVersion").getAsString()) < 0);
        JsonObject vo = new JsonObject();
        vo.addProperty("hasNewerVersion", newer ? 1 : 0);
        vo.addProperty("forceUpdate", force ? 1 : 0);
        vo.addProperty("latestVersion", latest);
        vo.addProperty("versionCode", version.has("versionCode") ? version.get("versionCode").getAsInt() : 0);
        vo.addProperty("versionDescription", version.get("versionDescription").getAsString());
        vo.addProperty("apkUrl", version.get("apkUrl").getAsString());
        return vo;
    }

    /** Extends the caller's session by {@link GatewayServer#SESSION_DAYS}; 1005 without one. */
    private JsonElement tokenDelay(JsonObject params, Map<String, String> headers) throws GatewayServer.GatewayException {
        server.requireUser(headers);
        long end = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(GatewayServer.SESSION_DAYS);
        server.sessionExpiry.put(headers.get("x-auth-token"), end);
        JsonObject vo = new JsonObject();
        vo.addProperty("days", GatewayServer.SESSION_DAYS);
        vo.addProperty("expireTime", GatewayServer.formatDate(new Date(end)));
        return vo;
    }

    /**
     * Compares dotted versions number by number ("1.0.10" is above "1.0.9"); a missing or unreadable
     * version counts as 0.
     */
    static int compareVersions(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\.");
        String[] y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(part(x, i), part(y, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        if (i >= parts.length) {
            return 0;
        }
        String digits = parts[i].replaceAll("\\D.*$", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
