package gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import static gateway.CarsApi.num;
import static gateway.CarsApi.text;

/**
 * Part of the gateway stand-in: the message centre, done on the data's notices (group 1 system
 * notices, group 2 promotions). notices.latest gives the logged-in user each group's latest notice
 * with the count of its notices the user has not read; notices.markGroupAsRead marks a group's
 * notices read for the user; notices.page pages a group's notices, newest first.
 * <p>
 * Tests read the read state kept through {@link #of(GatewayServer)}.
 */
public final class NoticesApi {

    private static final Map<GatewayServer, NoticesApi> REGISTERED = new WeakHashMap<>();

    private final GatewayServer server;
    private final CarsApi cars;
    /** The noticeIds each user (by phone) has read. */
    public final Map<String, Set<Long>> read = new ConcurrentHashMap<>();

    private NoticesApi(GatewayServer server) {
        this.server = server;
        this.cars = new CarsApi(server);
    }

    public static void register(GatewayServer server) {
        NoticesApi api = new NoticesApi(server);
        synchronized (REGISTERED) {
            REGISTERED.put(server, api);
        }
        server.put(GatewayServer.API + "notices.latest", api::latest);
        server.put(GatewayServer.API + "notices.markGroupAsRead", api::markGroupAsRead);
        server.put(GatewayServer.API + "notices.page", api::page);
    }

    /** The area registered on server. */
    public static NoticesApi of(GatewayServer server) {
        synchronized (REGISTERED) {
            return REGISTERED.get(server);
        }
    }

    /**
     * MsgGsonBean.data: [MsgVO {groupId, sendTime (epoch ms), title, content, unreadCount}], one
     * per group that has notices, its latest; 1005 without a login.
     */
    private JsonElement latest(JsonObject params, Map<String, String> headers) throws GatewayServer.GatewayException {
        String phone = server.requireUser(headers);
        Set<Long> mine = read(phone);
        Map<Long, JsonObject> latest = new TreeMap<>();
        Map<Long, Integer> unread = new TreeMap<>();
        for (JsonObject notice : newestFirst()) {
            long group = num(notice, "groupId");
            latest.putIfAbsent(group, notice);
            unread.merge(group, mine.contains(num(notice, "noticeId")) ? 0 : 1, Integer::sum);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<Long, JsonObject> group : latest.entrySet()) {
            JsonObject notice = group.getValue();
            JsonObject vo = new JsonObject();
            vo.addProperty("groupId", group.getKey());
            vo.addProperty("sendTime", sendTime(notice));
            vo.addProperty("title", text(notice, "title"));
            vo.addProperty("content", text(notice, "content"));
            vo.addProperty("unreadCount", unread.get(group.getKey()));
            list.add(vo);
        }
        return list;
    }

    /** MarkNoticeGsonBean: every notice of groupId is read by the caller; 1005 without a login. */
    private JsonElement markGroupAsRead(JsonObject params, Map<String, String> headers) throws GatewayServer.GatewayException {
        String phone = server.requireUser(headers);
        long group = GatewayServer.paramLong(params, "groupId", 0);
        for (JsonObject notice : cars.list("notices")) {
            if (num(notice, "groupId") == group) {
                read(phone).add(num(notice, "noticeId"));
            }
        }
        return new JsonPrimitive(true);
    }

    /**
     * PromotionGsonBean.data: {data: [PromotionListVO {sendTime (epoch ms), title, content, picUrl,
     * operationType, operationTarget}], totalNum}, groupId's notices newest first, paged.
     */
    private JsonElement page(JsonObject params, Map<String, String> headers) {
        long group = GatewayServer.paramLong(params, "groupId", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject notice : newestFirst()) {
            if (num(notice, "groupId") == group) {
                JsonObject vo = new JsonObject();
                vo.addProperty("sendTime", sendTime(notice));
                vo.addProperty("title", text(notice, "title"));
                vo.addProperty("content", text(notice, "content"));
                vo.addProperty("picUrl", text(notice, "picUrl"));
                vo.addProperty("operationType", num(notice, "operationType"));
                vo.addProperty("operationTarget", text(notice, "operationTarget"));
                list.add(vo);
            }
        }
        return GatewayServer.page(list, params);
    }

    private Set<Long> read(String phone) {
        return read.computeIfAbsent(phone, p -> ConcurrentHashMap.newKeySet());
    }

    private List<JsonObject> newestFirst() {
        List<JsonObject> notices = cars.list("notices");
        notices.sort(Comparator.comparingLong(NoticesApi::sendTime).reversed());
        return notices;
    }

    private static long sendTime(JsonObject notice) {
        return GatewayServer.parseDate(text(notice, "sendTime")).getTime();
    }
}
