package gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static gateway.CarsApi.num;
import static gateway.CarsApi.text;

/**
 * Part of the gateway stand-in: the calls of the third-party car page and the car comparison. A
 * car's recommendations (the cars on sale in its price range, or of its series), as a short
 * preview for the car page or paged and sorted for the "more" page; the list of the cars a user
 * keeps for comparing, and two cars side by side, computed from their properties; and the share
 * summary of a banner's page.
 */
public final class ThirdCarApi {

    /** How many cars a recommendation preview (showFlag 1) holds: the defaultShowNum it reports. */
    public static final int PREVIEW = 5;

    private final GatewayServer server;
    private final CarsApi cars;

    private ThirdCarApi(GatewayServer server) {
        this.server = server;
        this.cars = new CarsApi(server);
    }

    public static void register(GatewayServer server) {
        ThirdCarApi api = new ThirdCarApi(server);
        server.put(GatewayServer.API + "items.recommendations.samePrice", api::samePrice);
        server.put(GatewayServer.API + "items.recommendations.sameSeries", api::sameSeries);
        server.put(GatewayServer.API + "items.contrast.list", api::contrastList);
        server.put(GatewayServer.API + "items.contrast.details", api::contrastDetails);
        server.put(GatewayServer.API + "share.banners", api::shareBanner);
    }

    /**
     * CarListGsonBean.data of the cars on sale priced from half to one and a half times the car
     * itemId's price (cityId's only, when sent).
     */
    private JsonElement samePrice(JsonObject params, Map<String, String> headers) throws GatewayServer.GatewayException {
        JsonObject car = requireCar(params);
        JsonObject filter = filter(params);
        filter.addProperty("priceStart", num(car, "price") / 2);
        filter.addProperty("priceEnd", num(car, "price") * 3 / 2);
        return recommendations(car, filter, params);
    }

    /** CarListGsonBean.data of the cars on sale of the car itemId's series (cityId's only, when sent). */
    private JsonElement sameSeries(JsonObject params, Map<String, String> headers) throws GatewayServer.GatewayException {
        JsonObject car = requireCar(params);
        JsonObject filter = filter(params);
        filter.addProperty("series", num(car, "seriesId"));
        return recommendations(car, filter, params);
    }

    /**
     * CarListNoPageGsonBean.data: the cars named in itemIds ("80003/80006/", as the app keeps
     * them), in that order, whatever their status; ids of cars that no longer exist are left out.
     */
    private JsonElement contrastList(JsonObject params, Map<String, String> headers) {
        JsonArray list = new JsonArray();
        for (JsonObject car : cars(params)) {
            list.add(row(car));
        }
        return list;
    }

    /**
     * ContrastDetailGsonBean.data for the cars in itemIds: carInfo, one per car, and contrastInfo,
     * one row per compared property with a value per car. The screen shows a car's
     * ifInUserFavorites as its booked state, so it carries whether the caller has booked that car.
     */
    private JsonElement contrastDetails(JsonObject params, Map<String, String> headers) throws GatewayServer.GatewayException {
        List<JsonObject> compared = cars(params);
        if (compared.isEmpty()) {
            throw new GatewayServer.GatewayException(GatewayServer.NOT_FOUND, "车辆不存在");
        }
        String phone = server.user(headers);
        AppointmentsApi appointments = AppointmentsApi.of(server);
        JsonArray carInfo = new JsonArray();
        List<String[]> rows = new ArrayList<>();
        for (JsonObject car : compared) {
            JsonObject info = new JsonObject();
            info.addProperty("itemId", num(car, "itemId"));
            info.addProperty("carName", cars.carName(car));
            info.addProperty("pictureUrl", firstPicture(car));
            info.addProperty("ifInUserFavorites", appointments.unfinished(phone, num(car, "itemId")) != null);
            info.addProperty("carType", num(car, "carType"));
            carInfo.add(info);
            rows.add(properties(car));
        }
        JsonArray contrastInfo = new JsonArray();
        for (int i = 0; i < PROPERTY_NAMES.length; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("name", PROPERTY_NAMES[i]);
            JsonArray values = new JsonArray();
            for (String[] carValues : rows) {
                values.add(carValues[i]);
            }
            row.add("values", values);
            contrastInfo.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("carInfo", carInfo);
        data.add("contrastInfo", contrastInfo);
        return data;
    }

    /**
     * CarShareGsonBean.data for banner bannerId: its title, the dealer's name and the title as
     * the text, its picture and its page.
     */
    private JsonElement shareBanner(JsonObject params, Map<String, String> headers) throws GatewayServer.GatewayException {
        long bannerId = GatewayServer.paramLong(params, "bannerId", 0);
        JsonObject banner = null;
        for (JsonObject b : cars.list("banners")) {
            if (num(b, "bannerId") == bannerId) {
                banner = b;
            }
        }
        if (banner == null) {
            throw new GatewayServer.GatewayException(GatewayServer.NOT_FOUND, "活动不存在");
        }
        JsonObject dealer = cars.dealer(num(banner, "branchId"));
        JsonObject share = new JsonObject();
        share.addProperty("shareTitle", text(banner, "detailTitle"));
        share.addProperty("shareContent", (dealer != null ? text(dealer, "branchName") + "：" : "") + text(banner, "detailTitle"));
        share.addProperty("shareSummaryPictureUrl", text(banner, "pictureUrl"));
        share.addProperty("shareRedirectUrl", text(banner, "detailUrl"));
        return share;
    }

    // ---- inside ----

    private static final String[] PROPERTY_NAMES = {"售价", "新车含税价", "首次上牌", "表显里程", "所在城市", "排量",
            "变速箱", "排放标准", "座位数", "过户次数", "年检到期", "交强险到期"};

    /** The values of {@link #PROPERTY_NAMES} for car, as the comparison shows them. */
    private String[] properties(JsonObject car) {
        JsonObject model = cars.model(num(car, "modelId"));
        JsonObject priceInfo = car.getAsJsonObject("priceInfo");
        long standard = num(model, "emissionStandard");
        return new String[]{
                wan(num(car, "price")) + "万",
                priceInfo == null ? "-" : wan(num(priceInfo, "brandNewPrice") + num(priceInfo, "purchaseTax")) + "万",
                month(text(car, "firstRegisterDate")),
                wan(num(car, "currentMileage")) + "万公里",
                text(cars.city(num(car, "cityId")), "regionName"),
                text(model, "liter"),
                text(model, "gearType"),
                standard >= 11 && standard <= 15 ? "国" + (standard - 10) : "-",
                num(model, "seats") + "座",
                num(car, "ownerChangeTimes") + "次",
                month(text(car, "annualInspectionExpiredDate")),
                month(text(car, "trafficInsuranceExpiredDate"))};
    }

    /** The car itemId names; 40400 "车辆不存在" when there is none. */
    private JsonObject requireCar(JsonObject params) throws GatewayServer.GatewayException {
        JsonObject car = cars.car(GatewayServer.paramLong(params, "itemId", 0));
        if (car == null) {
            throw new GatewayServer.GatewayException(GatewayServer.NOT_FOUND, "车辆不存在");
        }
        return car;
    }

    /** The search filters a recommendation takes over from the caller: the city and the order. */
    private static JsonObject filter(JsonObject params) {
        JsonObject filter = new JsonObject();
        for (String key : new String[]{"cityId", "sortConditionCode"}) {
            if (params.has(key)) {
                filter.add(key, params.get(key));
            }
        }
        return filter;
    }

    /**
     * {totalNum, defaultShowNum, data: [ItemInfoVO]} of the cars the filter finds but car: the
     * first {@link #PREVIEW} for a preview (showFlag 1), else the page pageNum/pageSize asks.
     */
    private JsonObject recommendations(JsonObject car, JsonObject filter, JsonObject params) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject other : cars.search(filter)) {
            if (num(other, "itemId") != num(car, "itemId")) {
                found.add(other);
            }
        }
        JsonObject page;
        if ("1".equals(GatewayServer.paramString(params, "showFlag", null))) {
            JsonObject first = new JsonObject();
            first.addProperty("pageNum", 1);
            first.addProperty("pageSize", PREVIEW);
            page = GatewayServer.page(found, first);
        } else {
            page = GatewayServer.page(found, params);
        }
        JsonArray rows = new JsonArray();
        for (JsonElement other : page.getAsJsonArray("data")) {
            rows.add(row(other.getAsJsonObject()));
        }
        page.add("data", rows);
        page.addProperty("defaultShowNum", PREVIEW);
        return page;
    }

    /** The cars itemIds names ("id/id/…"), in order; unknown ids and pieces that are no number are left out. */
    private List<JsonObject> cars(JsonObject params) {
        List<JsonObject> found = new ArrayList<>();
        String ids = GatewayServer.paramString(params, "itemIds", "");
        for (String id : ids.split("/")) {
            JsonObject car = id.trim().matches("\\d+") ? cars.car(Long.parseLong(id.trim())) : null;
            if (car != null) {
                found.add(car);
            }
        }
        return found;
    }

    /**
     * A car as a list row (ItemInfoVO): itemId, carName, summaryPictureUrl, firstRegisterDate,
     * currentMileage, price, status, carType, carSource, carSourceName.
     */
    private JsonObject row(JsonObject car) {
        JsonObject vo = new JsonObject();
        vo.addProperty("itemId", num(car, "itemId"));
        vo.addProperty("carName", cars.carName(car));
        vo.addProperty("summaryPictureUrl", firstPicture(car));
        vo.addProperty("firstRegisterDate", text(car, "firstRegisterDate"));
        vo.addProperty("currentMileage", num(car, "currentMileage"));
        vo.addProperty("price", num(car, "price"));
        vo.addProperty("status", num(car, "status"));
        vo.addProperty("carType", num(car, "carType"));
        vo.addProperty("carSource", text(car, "carSource"));
        vo.addProperty("carSourceName", text(car, "carSourceName"));
        return vo;
    }

    private static String firstPicture(JsonObject car) {
        JsonArray pictures = car.getAsJsonArray("pictures");
        return pictures == null || pictures.size() == 0 ? null : text(pictures.get(0).getAsJsonObject(), "pictureUrl");
    }

    /** An amount in units of ten thousand with two decimals: 128000 → "12.80". */
    private static String wan(long amount) {
        return String.format("%.2f", amount / 10000.0);
    }

    /** "yyyy-MM" of a data date, "-" without one. */
    private static String month(String date) {
        return date == null || date.length() < 7 ? "-" : date.substring(0, 7);
    }
}
