package gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the gateway stand-in: each logged-in user's subscriptions to a car filter. A
 * subscription keeps the condition it was made with (the filter keys of items.search) and when it
 * was last read; its count of new cars is the number of cars on sale that match the condition and
 * were put on sale (onShelfTime) after that. subscriptions lists them as SubscribeBean,
 * subscriptions.add makes one, subscriptions.delete removes one, subscriptions.markAsRead reads
 * one. All need a session (1005 without).
 */
public final class SubscribeApi {

    /** The condition keys kept; a value of 0 or below (the screens' "all") is not kept. */
    private static final String[] KEYS = {"cityId", "brandId", "series", "priceStart", "priceEnd", "ageStart", "ageEnd",
            "mileageStart", "mileageEnd", "gearbox", "emissionStart", "emissionEnd", "emissionStandard",
            "seatNumberStart", "seatNumberEnd"};
    private static final String[] CHINESE = {"一", "二", "三", "四", "五"};
    private static final Map<GatewayServer, SubscribeApi> AREAS = new ConcurrentHashMap<>();

    /**
     * The subscriptions by user (phone), oldest first, each as {itemSubscribeId, condition: {key:
     * number}, readTime: "yyyy-MM-dd HH:mm:ss"}.
     */
    public final Map<String, List<JsonObject>> subscriptions = new ConcurrentHashMap<>();

    private final GatewayServer server;
    private final CarsApi cars;
    private final AtomicLong nextId = new AtomicLong(1);

    private SubscribeApi(GatewayServer server) {
        this.server = server;
        this.cars = new CarsApi(server);
    }

    public static void register(GatewayServer server) {
        SubscribeApi api = new SubscribeApi(server);
        AREAS.put(server, api);
        server.put(GatewayServer.API + "subscriptions", api::list);
        server.put(GatewayServer.API + "subscriptions.add", api::add);
        server.put(GatewayServer.API + "subscriptions.delete", api::delete);
        server.put(GatewayServer.API + "subscriptions.markAsRead", api::markAsRead);
    }

    /** The subscriptions area of server. */
    public static SubscribeApi of(GatewayServer server) {
        return AREAS.get(server);
    }

    /** Keeps a new subscription of phone to the condition in params, read now; returns it. */
    public JsonObject subscribe(String phone, JsonObject params) {
        JsonObject condition = new JsonObject();
        for (String key : KEYS) {
            long value = GatewayServer.paramLong(params, key, -1);
            if (value > 0) {
                condition.addProperty(key, value);
            }
        }
        JsonObject subscription = new JsonObject();
        subscription.addProperty("itemSubscribeId", nextId.getAndIncrement());
        subscription.add("condition", condition);
        subscription.addProperty("readTime", GatewayServer.formatDate(new Date()));
        subscriptions.computeIfAbsent(phone, k -> Collections.synchronizedList(new ArrayList<JsonObject>()))
                .add(subscription);
        return subscription;
    }

    /** SubscribeListGsonBean.data: the caller's subscriptions as [SubscribeBean], newest first. */
    private JsonElement list(JsonObject params, Map<String, String> headers) throws GatewayServer.GatewayException {
        String phone = server.requireUser(headers);
        JsonArray list = new JsonArray();
        List<JsonObject> mine = new ArrayList<>(subscriptions.getOrDefault(phone, Collections.<JsonObject>emptyList()));
        Collections.reverse(mine);
        for (JsonObject subscription : mine) {
            list.add(bean(subscription));
        }
        return list;
    }

    /** CommonGsonBean.data "true": subscribes the caller to the condition sent. */
    private JsonElement add(JsonObject params, Map<String, String> headers) throws GatewayServer.GatewayException {
        subscribe(server.requireUser(headers), params);
        return new JsonPrimitive(true);
    }

    /** CommonGsonBean.data "true": removes the caller's itemSubscribeId; 40400 if the caller has none such. */
    private JsonElement delete(JsonObject params, Map<String, String> headers) throws GatewayServer.GatewayException {
        String phone = server.requireUser(headers);
        subscriptions.get(phone).remove(find(phone, params));
        return new JsonPrimitive(true);
    }

    /** CommonGsonBean.data "true": the caller's itemSubscribeId is read now, so it has no new cars. */
    private JsonElement markAsRead(JsonObject params, Map<String, String> headers) throws GatewayServer.GatewayException {
        find(server.requireUser(headers), params).addProperty("readTime", GatewayServer.formatDate(new Date()));
        return new JsonPrimitive(true);
    }

    private JsonObject find(String phone, JsonObject params) throws GatewayServer.GatewayException {
        long id = GatewayServer.paramLong(params, "itemSubscribeId", -1);
        for (JsonObject subscription : subscriptions.getOrDefault(phone, Collections.<JsonObject>emptyList())) {
            if (CarsApi.num(subscription, "itemSubscribeId") == id) {
                return subscription;
            }
        }
        throw new GatewayServer.GatewayException(GatewayServer.NOT_FOUND, "订阅不存在");
    }

    /** The cars matching the subscription's condition that went on sale after it was last read. */
    public int newCars(JsonObject subscription) {
        Date read = GatewayServer.parseDate(CarsApi.text(subscription, "readTime"));
        int count = 0;
        for (JsonObject car : cars.search(subscription.getAsJsonObject("condition"))) {
            if (GatewayServer.parseDate(CarsApi.text(car, "onShelfTime")).after(read)) {
                count++;
            }
        }
        return count;
    }

    /**
     * SubscribeBean: itemSubscribeId, label (the set conditions joined by "—"),
     * new0nShelvesItemCount and itemSubscribeConditionVO (SubscribeConditionBean: every number, 0
     * when not set; city as RegionInfo and series as {brandCategoryId} when set; a label for each
     * set condition).
     */
    private JsonObject bean(JsonObject subscription) {
        JsonObject c = subscription.getAsJsonObject("condition");
        JsonObject vo = new JsonObject();
        for (String key : KEYS) {
            if (!key.equals("cityId") && !key.equals("series")) {
                vo.addProperty(key, CarsApi.num(c, key));
            }
        }
        JsonObject city = cars.city(CarsApi.num(c, "cityId"));
        if (city != null) {
            JsonObject region = new JsonObject();
            region.addProperty("regionId", CarsApi.num(city, "regionId"));
            region.addProperty("regionName", CarsApi.text(city, "regionName"));
            region.addProperty("firstLetter", CarsApi.text(city, "firstLetter"));
            vo.add("city", region);
        }
        long node = CarsApi.num(c, "series");
        if (node > 0) {
            JsonObject series = new JsonObject();
            series.addProperty("brandCategoryId", node);
            vo.add("series", series);
        }
        String brand = brandName(CarsApi.num(c, "brandId") > 0 ? CarsApi.num(c, "brandId") : node);
        List<String> labels = new ArrayList<>();
        label(vo, labels, "cityLabel", city != null ? CarsApi.text(city, "regionName") : "全国");
        label(vo, labels, "brandLabel", brand);
        vo.addProperty("brand", brand);
        label(vo, labels, "seriesLabel", seriesName(node));
        label(vo, labels, "priceLabel", range(c, "price", 10000, "万", "以下", "以上"));
        label(vo, labels, "ageLabel", range(c, "age", 1, "年", "以内", "以上"));
        label(vo, labels, "mileageLabel", range(c, "mileage", 10000, "万公里", "以下", "以上"));
        long gearbox = CarsApi.num(c, "gearbox");
        label(vo, labels, "gearboxLabel", gearbox == 31 ? "手动" : gearbox == 32 ? "自动" : null);
        label(vo, labels, "emissionLabel", range(c, "emission", 10, "L", "及以下", "以上"));
        label(vo, labels, "emissionStandardLabel", standardName(CarsApi.num(c, "emissionStandard")));
        label(vo, labels, "seatNumberLabel", seats(CarsApi.num(c, "seatNumberStart"), CarsApi.num(c, "seatNumberEnd")));

        JsonObject bean = new JsonObject();
        bean.addProperty("itemSubscribeId", CarsApi.num(subscription, "itemSubscribeId"));
        bean.addProperty("label", String.join("—", labels));
        bean.addProperty("new0nShelvesItemCount", newCars(subscription));
        bean.add("itemSubscribeConditionVO", vo);
        return bean;
    }

    private static void label(JsonObject vo, List<String> labels, String key, String text) {
        if (text != null) {
            vo.addProperty(key, text);
            labels.add(text);
        }
    }

    /** The brand that is node or holds node (a series or model id); null if none. */
    private String brandName(long node) {
        for (JsonObject brand : cars.list("brands")) {
            boolean holds = CarsApi.num(brand, "brandId") == node;
            for (JsonElement s : brand.getAsJsonArray("series")) {
                holds |= CarsApi.num(s.getAsJsonObject(), "seriesId") == node;
                for (JsonElement m : s.getAsJsonObject().getAsJsonArray("models")) {
                    holds |= CarsApi.num(m.getAsJsonObject(), "modelId") == node;
                }
            }
            if (holds) {
                return CarsApi.text(brand, "brandName");
            }
        }
        return null;
    }

    /** The series' name, or "series year model" for a model id; null for a brand id or none. */
    private String seriesName(long node) {
        JsonObject series = cars.series(node);
        if (series != null) {
            return CarsApi.text(series, "seriesName");
        }
        JsonObject model = cars.model(node);
        if (model == null) {
            return null;
        }
        for (JsonObject brand : cars.list("brands")) {
            for (JsonElement s : brand.getAsJsonArray("series")) {
                if (s.getAsJsonObject().getAsJsonArray("models").contains(model)) {
                    return CarsApi.text(s.getAsJsonObject(), "seriesName") + " " + CarsApi.text(model, "modelYear")
                            + " " + CarsApi.text(model, "modelName");
                }
            }
        }
        return null;
    }

    /**
     * "a-b unit" for a range of key+"Start"/key+"End" (in units of unit), "b unit below" with only
     * an end, "a unit above" with only a start; null when neither is set. Displacement (unit "L")
     * shows one decimal on each side: "1.1L-1.6L".
     */
    private static String range(JsonObject c, String key, int unit, String suffix, String below, String above) {
        long start = CarsApi.num(c, key + "Start");
        long end = CarsApi.num(c, key + "End");
        boolean litres = "L".equals(suffix);
        String from = litres ? String.format("%.1f", start / 10.0) : number(start / (double) unit);
        String to = litres ? String.format("%.1f", end / 10.0) : number(end / (double) unit);
        if (start > 0 && end > 0) {
            return litres ? from + suffix + "-" + to + suffix : from + "-" + to + suffix;
        }
        if (end > 0) {
            return to + suffix + below;
        }
        return start > 0 ? from + suffix + above : null;
    }

    private static String number(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    /** 国一…国四 "及以上" (codes 11–14), 国五 (15), 欧1–6 (16–21), 京1–6 (22–27); null otherwise. */
    private static String standardName(long code) {
        if (code >= 11 && code <= 14) {
            return "国" + CHINESE[(int) code - 11] + "及以上";
        }
        if (code == 15) {
            return "国五";
        }
        if (code >= 16 && code <= 27) {
            return code <= 21 ? "欧" + (code - 15) : "京" + (code - 21);
        }
        return null;
    }

    private static String seats(long start, long end) {
        if (start > 0 && start == end) {
            return start + "座";
        }
        if (start > 0 && end > 0) {
            return start + "-" + end + "座";
        }
        if (start > 0) {
            return start + "座及以上";
        }
        return end > 0 ? end + "座及以下" : null;
    }
}
