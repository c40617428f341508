package gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Part of the gateway stand-in: the dealer (shop) calls, done on the data's dealers, their cars on
 * sale and the shop banners. A dealer's page gets its details (with the caller's favourite flag),
 * share text, banners, recommended, all (sorted by the screen's tag), newest and searched cars,
 * paged; dealers are searched by name and address; each logged-in user keeps favourite dealers,
 * newest first.
 * <p>
 * Tests read the favourites kept through {@link #of(GatewayServer)}.
 */
public final class StoreApi {

    /** STORE_ALL_CAR tags: 12 the dealer's own order (as recommended), 11 price up, 10 price down, 13 newest on sale. */
    public static final int TAG_DEFAULT = 12;
    public static final int TAG_PRICE_UP = 11;
    public static final int TAG_PRICE_DOWN = 10;
    public static final int TAG_NEWEST = 13;
    /** STORE_COLLECT status: 10 collect, 20 cancel. */
    public static final int COLLECT = 10;
    public static final int CANCEL = 20;
    /** errorCode of collecting a dealer already among the favourites. */
    public static final int ALREADY_COLLECTED = 50500;
    /** errorCode of cancelling a dealer not among the favourites. */
    public static final int NOT_COLLECTED = 50501;

    private static final Map<GatewayServer, StoreApi> REGISTERED = new WeakHashMap<>();

    private final GatewayServer server;
    private final CarsApi cars;
    /** Favourite dealers (branchIds, newest first) by the user's phone. */
    private final Map<String, List<Long>> favorites = new LinkedHashMap<>();

    private StoreApi(GatewayServer server) {
        this.server = server;
        this.cars = new CarsApi(server);
    }

    public static void register(GatewayServer server) {
        StoreApi api = new StoreApi(server);
        synchronized (REGISTERED) {
            REGISTERED.put(server, api);
        }
        String name = GatewayServer.API;
        server.put(name + "shops.detail", api::detail);
        server.put(name + "share.shops", api::share);
        server.put(name + "shops.banners", api::banners);
        server.put(name + "shops.items.recommendations", api::recommendations);
        server.put(name + "shops.items", api::items);
        server.put(name + "shops.items.newest", api::newest);
        server.put(name + "shops.items.search", api::itemsSearch);
        server.put(name + "shops.search", api::search);
        server.put(name + "shops.favorites", api::collect);
        server.put(name + "shops.favorites.page", api::favoritesPage);
    }

    /** The area registered on server. */
    public static StoreApi of(GatewayServer server) {
        synchronized (REGISTERED) {
            return REGISTERED.get(server);
        }
    }

    /** The branchIds user (a phone) keeps as favourites, newest first (a copy). */
    public synchronized List<Long> favorites(String user) {
        List<Long> ids = favorites.get(user);
        return ids == null ? new ArrayList<Long>() : new ArrayList<>(ids);
    }

    // ---- the calls ----

    /** BranchDetailGsonBean.data: the dealer branchId as BranchDetailBean; 40400 for an unknown one. */
    private JsonElement detail(JsonObject params, Map<String, String> headers) throws GatewayServer.GatewayException {
        return branchDetail(requireDealer(params), server.user(headers));
    }

    /**
     * CarShareGsonBean.data: ShareItemSummaryVO of the dealer: its name as the title, its address,
     * hours and cars on sale as the text, its logo, and its page's link.
     */
    private JsonElement share(JsonObject params, Map<String, String> headers) throws GatewayServer.GatewayException {
        JsonObject dealer = requireDealer(params);
        JsonObject vo = new JsonObject();
        vo.addProperty("shareTitle", CarsApi.text(dealer, "branchName"));
        vo.addProperty("shareContent", CarsApi.text(dealer, "address") + "，营业时间" + CarsApi.text(dealer, "openTime")
                + "，在售" + dealerCars(dealer).size() + "辆车");
        vo.addProperty("shareSummaryPictureUrl", CarsApi.text(dealer, "branchLogoUrl"));
        vo.addProperty("shareRedirectUrl", "http://127.0.0.1:" + GatewayServer.PORT + "/page/shop-"
                + CarsApi.num(dealer, "branchId") + ".html");
        return vo;
    }

    /** BannerGsonBean.data: [BannerBean] of the banners placed on the dealer's page ("shop"), by sort. */
    private JsonElement banners(JsonObject params, Map<String, String> headers) throws GatewayServer.GatewayException {
        long branchId = CarsApi.num(requireDealer(params), "branchId");
        return cars.bannerBeans(banner -> "shop".equals(CarsApi.text(banner, "position"))
                && CarsApi.num(banner, "branchId") == branchId);
    }

    /** CarListGsonBean.data: the dealer's cars on sale in its own order ({@link #recommended}), paged. */
    private JsonElement recommendations(JsonObject params, Map<String, String> headers) throws GatewayServer.GatewayException {
        List<JsonObject> list = dealerCars(requireDealer(params));
        list.sort(recommended());
        return carPage(list, params);
    }

    /** CarListGsonBean.data: the dealer's cars on sale in the order of tag (default {@link #TAG_DEFAULT}), paged. */
    private JsonElement items(JsonObject params, Map<String, String> headers) throws GatewayServer.GatewayException {
        List<JsonObject> list = dealerCars(requireDealer(params));
        switch (GatewayServer.paramInt(params, "tag", TAG_DEFAULT)) {
            case TAG_PRICE_UP:
                list.sort(Comparator.comparingLong((JsonObject c) -> CarsApi.num(c, "price")).thenComparingLong(c -> CarsApi.num(c, "itemId")));
                break;
            case TAG_PRICE_DOWN:
                list.sort(Comparator.comparingLong((JsonObject c) -> -CarsApi.num(c, "price")).thenComparingLong(c -> CarsApi.num(c, "itemId")));
                break;
            case TAG_NEWEST:
                break;
            default:
                list.sort(recommended());
        }
        return carPage(list, params);
    }

    /** CarListGsonBean.data: the dealer's cars on sale, newest on sale first, paged. */
    private JsonElement newest(JsonObject params, Map<String, String> headers) throws GatewayServer.GatewayException {
        return carPage(dealerCars(requireDealer(params)), params);
    }

    /**
     * CarListGsonBean.data: the dealer's cars on sale whose "brand series year model" holds every
     * word of queryText (all of them without one), newest on sale first, paged.
     */
    private JsonElement itemsSearch(JsonObject params, Map<String, String> headers) throws GatewayServer.GatewayException {
        long branchId = CarsApi.num(requireDealer(params), "branchId");
        JsonObject query = new JsonObject();
        String text = GatewayServer.paramString(params, "queryText", null);
        if (text != null) {
            query.addProperty("queryText", text);
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject car : cars.search(query)) {
            if (CarsApi.num(car, "dealerId") == branchId) {
                list.add(car);
            }
        }
        return carPage(list, params);
    }

    /**
     * BranchListGsonBean.data: {data: [BranchDetailBean], totalNum} of the dealers whose name or
     * address holds every word of queryText (all dealers without one), paged.
     */
    private JsonElement search(JsonObject params, Map<String, String> headers) {
        String query = GatewayServer.paramString(params, "queryText", "").toLowerCase(Locale.ROOT);
        String user = server.user(headers);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject dealer : cars.list("dealers")) {
            String place = (CarsApi.text(dealer, "branchName") + " " + CarsApi.text(dealer, "address")).toLowerCase(Locale.ROOT);
            boolean matches = true;
            for (String word : query.split("\\s+")) {
                matches &= place.contains(word);
            }
            if (matches) {
                found.add(branchDetail(dealer, user));
            }
        }
        return GatewayServer.page(found, params);
    }

    /**
     * STORE_COLLECT (needs a user, else 1005): status 10 adds the dealer to the user's favourites
     * (data true; {@link #ALREADY_COLLECTED} when it is there), 20 removes it (CancelGsonBean.data
     * true; {@link #NOT_COLLECTED} when it is not there); 40400 for an unknown dealer.
     */
    private JsonElement collect(JsonObject params, Map<String, String> headers) throws GatewayServer.GatewayException {
        String user = server.requireUser(headers);
        Long branchId = CarsApi.num(requireDealer(params), "branchId");
        int status = GatewayServer.paramInt(params, "status", COLLECT);
        synchronized (this) {
            List<Long> ids = favorites.computeIfAbsent(user, k -> new ArrayList<Long>());
            if (status == CANCEL) {
                if (!ids.remove(branchId)) {
                    throw new GatewayServer.GatewayException(NOT_COLLECTED, "未收藏该店铺");
                }
            } else {
                if (ids.contains(branchId)) {
                    throw new GatewayServer.GatewayException(ALREADY_COLLECTED, "已收藏该店铺");
                }
                ids.add(0, branchId);
            }
        }
        return new JsonPrimitive(true);
    }

    /** BranchListGsonBean.data: the user's favourite dealers, newest first, paged; 1005 without a user. */
    private JsonElement favoritesPage(JsonObject params, Map<String, String> headers) throws GatewayServer.GatewayException {
        String user = server.requireUser(headers);
        List<JsonObject> list = new ArrayList<>();
        for (Long branchId : favorites(user)) {
            list.add(branchDetail(cars.dealer(branchId), user));
        }
        return GatewayServer.page(list, params);
    }

    // ---- inside ----

    /** The dealer named by the branchId parameter; 40400 "门店不存在" when there is none. */
    private JsonObject requireDealer(JsonObject params) throws GatewayServer.GatewayException {
        JsonObject dealer = cars.dealer(GatewayServer.paramLong(params, "branchId", -1));
        if (dealer == null) {
            throw new GatewayServer.GatewayException(GatewayServer.NOT_FOUND, "门店不存在");
        }
        return dealer;
    }

    /**
     * The dealer as BranchDetailBean: its data fields, the notice it posts on its page (the
     * data's "shopNotices" entry, else its own notice), and isFavorites for user (false without one).
     */
    private JsonObject branchDetail(JsonObject dealer, String user) {
        long branchId = CarsApi.num(dealer, "branchId");
        JsonObject bean = new JsonObject();
        for (String key : new String[]{"branchId", "branchName", "branchLogoUrl", "branchSign", "evaluation", "rate",
                "branchType", "notice", "openTime", "phone", "address", "latitude", "longitude"}) {
            if (dealer.has(key)) {
                bean.add(key, dealer.get(key));
            }
        }
        for (JsonObject notice : cars.list("shopNotices")) {
            if (CarsApi.num(notice, "branchId") == branchId) {
                bean.addProperty("notice", CarsApi.text(notice, "notice"));
            }
        }
        bean.addProperty("isFavorites", user != null && favorites(user).contains(branchId));
        return bean;
    }

    /** The dealer's cars on sale, newest on sale first. */
    private List<JsonObject> dealerCars(JsonObject dealer) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject car : cars.onSale()) {
            if (CarsApi.num(car, "dealerId") == CarsApi.num(dealer, "branchId")) {
                list.add(car);
            }
        }
        return list;
    }

    /** The dealer's own order: high quality (carType 10), then certified (20), then the rest; newest on sale first within each. */
    private static Comparator<JsonObject> recommended() {
        return Comparator.comparingLong((JsonObject c) -> CarsApi.num(c, "carType") == 10 ? 0 : CarsApi.num(c, "carType") == 20 ? 1 : 2)
                .thenComparing(Comparator.comparing((JsonObject c) -> CarsApi.text(c, "onShelfTime")).reversed())
                .thenComparingLong(c -> CarsApi.num(c, "itemId"));
    }

    /** One page of cars as CarListVO {data: [ItemInfoVO], totalNum}. */
    private JsonObject carPage(List<JsonObject> list, JsonObject params) {
        JsonObject page = GatewayServer.page(list, params);
        JsonArray infos = new JsonArray();
        for (JsonElement car : page.getAsJsonArray("data")) {
            infos.add(carInfo(car.getAsJsonObject()));
        }
        page.add("data", infos);
        return page;
    }

    /** A car as the ItemInfoVO of a list row: its summary plus carName, carType, carSourceName and summaryPictureUrl. */
    private JsonObject carInfo(JsonObject car) {
        JsonObject vo = cars.summary(car);
        vo.addProperty("carName", cars.carName(car));
        vo.addProperty("carType", CarsApi.num(car, "carType"));
        vo.addProperty("carSourceName", CarsApi.text(car, "carSourceName"));
        if (vo.has("summaryPicture")) {
            vo.addProperty("summaryPictureUrl", CarsApi.text(vo.getAsJsonObject("summaryPicture"), "pictureUrl"));
        }
        return vo;
    }
}
