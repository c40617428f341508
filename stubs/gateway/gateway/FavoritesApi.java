package gateway;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the gateway stand-in: each logged-in user's favourite cars. favorites.add and
 * favorites.cancel change them (1005 without a login), favorites.page lists them newest first,
 * paged, whatever their sale status now is.
 * <p>
 * Tests (and the car page's details) read the favourites kept through {@link #of(GatewayServer)}.
 */
public final class FavoritesApi {

    /** errorCode of adding a car that already is a favourite. */
    public static final int ALREADY_COLLECTED = 50500;
    /** errorCode of cancelling a car that is not a favourite. */
    public static final int NOT_COLLECTED = 50501;

    private static final Map<GatewayServer, FavoritesApi> REGISTERED = new WeakHashMap<>();

    private final GatewayServer server;
    private final CarsApi cars;
    private long lastId;
    /** Favourite cars by the user's phone: itemId → userFavoritesId, in the order they were added. */
    public final Map<String, Map<Long, Long>> favorites = new ConcurrentHashMap<>();

    private FavoritesApi(GatewayServer server) {
        this.server = server;
        this.cars = new CarsApi(server);
    }

    public static void register(GatewayServer server) {
        FavoritesApi api = new FavoritesApi(server);
        synchronized (REGISTERED) {
            REGISTERED.put(server, api);
        }
        server.put(GatewayServer.API + "favorites.add", api::add);
        server.put(GatewayServer.API + "favorites.cancel", api::cancel);
        server.put(GatewayServer.API + "favorites.page", api::page);
    }

    /** The area registered on server. */
    public static FavoritesApi of(GatewayServer server) {
        synchronized (REGISTERED) {
            return REGISTERED.get(server);
        }
    }

    /** Whether the car is among phone's favourites (false for no user). */
    public boolean isFavorite(String phone, long itemId) {
        return phone != null && favorites.containsKey(phone) && favorites.get(phone).containsKey(itemId);
    }

    /** CollectGsonBean (no data): itemId becomes a favourite; {@link #ALREADY_COLLECTED} if it is one. */
    private synchronized JsonElement add(JsonObject params, Map<String, String> headers) throws GatewayServer.GatewayException {
        String phone = server.requireUser(headers);
        long itemId = GatewayServer.paramLong(params, "itemId", 0);
        if (cars.car(itemId) == null) {
            throw new GatewayServer.GatewayException(GatewayServer.NOT_FOUND, "车辆不存在");
        }
        Map<Long, Long> mine = favorites.computeIfAbsent(phone, p -> new LinkedHashMap<Long, Long>());
        if (mine.containsKey(itemId)) {
            throw new GatewayServer.GatewayException(ALREADY_COLLECTED, "您已收藏该车");
        }
        mine.put(itemId, ++lastId);
        return null;
    }

    /** CancelGsonBean.data: true once itemId is no longer a favourite; {@link #NOT_COLLECTED} if it was none. */
    private synchronized JsonElement cancel(JsonObject params, Map<String, String> headers) throws GatewayServer.GatewayException {
        String phone = server.requireUser(headers);
        long itemId = GatewayServer.paramLong(params, "itemId", 0);
        if (!isFavorite(phone, itemId)) {
            throw new GatewayServer.GatewayException(NOT_COLLECTED, "该车不在您的收藏中");
        }
        favorites.get(phone).remove(itemId);
        return new JsonPrimitive(true);
    }

    /**
     * CollectListGsonBean.data: {data: [CollectVO {userFavoritesId, itemSummary}], totalNum}, the
     * caller's favourites newest first, paged; each summary has ifInUserFavorites true.
     */
    private synchronized JsonElement page(JsonObject params, Map<String, String> headers) throws GatewayServer.GatewayException {
        String phone = server.requireUser(headers);
        List<JsonObject> list = new ArrayList<>();
        if (favorites.containsKey(phone)) {
            for (Map.Entry<Long, Long> favorite : favorites.get(phone).entrySet()) {
                JsonObject summary = cars.summary(cars.car(favorite.getKey()));
                summary.addProperty("ifInUserFavorites", true);
                JsonObject vo = new JsonObject();
                vo.addProperty("userFavoritesId", favorite.getValue());
                vo.add("itemSummary", summary);
                list.add(0, vo);
            }
        }
        return GatewayServer.page(list, params);
    }
}
