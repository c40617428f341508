package gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static gateway.CarsApi.num;
import static gateway.CarsApi.text;

/**
 * Part of the gateway stand-in: a car's own page. items answers every detail of a car (its
 * catalogue names, model properties, regions, prices, dates, pictures, dealer, property lists and
 * service) with the caller's flags (a favourite, an unfinished appointment); share.items answers
 * what a share of the car says and the page it links to.
 */
public final class ItemsApi {

    /** errorCode of a car that is not in the data (the car page shows "车辆不存在"). */
    public static final int NO_SUCH_CAR = 50000;

    private final GatewayServer server;
    private final CarsApi cars;

    private ItemsApi(GatewayServer server) {
        this.server = server;
        this.cars = new CarsApi(server);
    }

    public static void register(GatewayServer server) {
        ItemsApi api = new ItemsApi(server);
        server.put(GatewayServer.API + "items", api::details);
        server.put(GatewayServer.API + "share.items", api::share);
    }

    /** ItemInfoGsonBean.data: the car itemId as ItemInfoVO; {@link #NO_SUCH_CAR} for an unknown one. */
    private JsonElement details(JsonObject params, Map<String, String> headers) throws GatewayServer.GatewayException {
        JsonObject car = requireCar(params);
        long itemId = num(car, "itemId");
        JsonObject model = cars.model(num(car, "modelId"));
        JsonObject city = cars.city(num(car, "cityId"));
        JsonObject dealer = cars.dealer(num(car, "dealerId"));
        JsonObject vo = new JsonObject();
        vo.addProperty("itemId", itemId);
        JsonObject agency = new JsonObject();
        agency.addProperty("agencyId", num(dealer, "branchId"));
        agency.addProperty("agencyName", text(dealer, "branchName"));
        vo.add("agency", agency);
        vo.add("brand", name(num(car, "brandId"), text(cars.brand(num(car, "brandId")), "brandName")));
        vo.add("series", name(num(car, "seriesId"), text(cars.series(num(car, "seriesId")), "seriesName")));
        vo.add("year", name(num(car, "modelId"), text(model, "modelYear")));
        vo.add("model", name(num(car, "modelId"), text(model, "modelName")));
        JsonObject properties = new JsonObject();
        properties.addProperty("emission", text(model, "liter"));
        properties.addProperty("emissionStandard", num(model, "emissionStandard"));
        properties.addProperty("fuelType", num(model, "fuelType"));
        properties.addProperty("gearbox", num(model, "gearbox"));
        vo.add("modelProperties", properties);
        vo.add("region1", region(text(city, "provinceName")));
        vo.add("region2", region(text(city, "regionName")));
        vo.add("region3", region(text(car, "district")));
        for (String key : new String[]{"externalColor", "firstRegisterDate", "currentMileage", "price", "serviceFee",
                "priceInfo", "status", "ownerChangeTimes", "annualInspectionExpiredDate", "trafficInsuranceExpiredDate",
                "commercialInsuranceExpiredDate", "carType", "carSource", "carSourceName", "description", "consultPhone",
                "serviceInfo"}) {
            if (car.has(key)) {
                vo.add(key, car.get(key).deepCopy());
            }
        }
        JsonArray pictures = new JsonArray();
        JsonArray pictureUrls = new JsonArray();
        for (JsonElement p : car.getAsJsonArray("pictures")) {
            JsonObject picture = p.getAsJsonObject().deepCopy();
            picture.addProperty("itemId", itemId);
            pictures.add(picture);
            pictureUrls.add(text(picture, "pictureUrl"));
        }
        vo.add("pictures", pictures);
        vo.add("pictureUrls", pictureUrls);
        if (pictureUrls.size() > 0) {
            vo.addProperty("firstPic", pictureUrls.get(0).getAsString());
            vo.addProperty("summaryPictureUrl", pictureUrls.get(0).getAsString());
        }
        vo.add("branchInfoVO", cars.branchInfo(dealer));
        vo.addProperty("carName", cars.carName(car));
        JsonArray six = new JsonArray();
        six.add(property("上牌时间", text(car, "firstRegisterDate").substring(0, 7).replace("-", "年") + "月"));
        six.add(property("表显里程", String.format("%.2f万公里", num(car, "currentMileage") / 10000.0)));
        six.add(property("变速箱", text(model, "gearType")));
        six.add(property("排量", text(model, "liter")));
        six.add(property("排放标准", "国" + (num(model, "emissionStandard") - 10)));
        six.add(property("过户次数", num(car, "ownerChangeTimes") + "次"));
        JsonArray all = six.deepCopy();
        all.add(property("座位数", num(model, "seats") + "座"));
        all.add(property("车身类型", text(model, "bodyType")));
        all.add(property("新车指导价", String.format("%.2f万", num(model, "modelPrice") / 10000.0)));
        for (String[] date : new String[][]{{"annualInspectionExpiredDate", "年检到期"},
                {"trafficInsuranceExpiredDate", "交强险到期"}, {"commercialInsuranceExpiredDate", "商业险到期"}}) {
            if (text(car, date[0]) != null) {
                all.add(property(date[1], text(car, date[0]).substring(0, 10)));
            }
        }
        vo.add("itemBaseInfoSix", six);
        vo.add("itemBaseInfoAll", all);
        String phone = server.user(headers);
        FavoritesApi favorites = FavoritesApi.of(server);
        AppointmentsApi appointments = AppointmentsApi.of(server);
        vo.addProperty("ifInUserFavorites", favorites != null && favorites.isFavorite(phone, itemId));
        vo.addProperty("ifUserHaveUnfinishedAppointment", appointments != null && appointments.unfinished(phone, itemId) != null);
        return vo;
    }

    /**
     * CarShareGsonBean.data: {shareTitle (the car's name), shareContent (price, registration,
     * mileage and city), shareSummaryPictureUrl (its first picture), shareRedirectUrl (its page on
     * this server)}.
     */
    private JsonElement share(JsonObject params, Map<String, String> headers) throws GatewayServer.GatewayException {
        JsonObject car = requireCar(params);
        JsonObject city = cars.city(num(car, "cityId"));
        JsonObject vo = new JsonObject();
        vo.addProperty("shareTitle", cars.carName(car));
        vo.addProperty("shareContent", String.format("%.2f万 | %s年上牌 | %.2f万公里 | %s", num(car, "price") / 10000.0,
                text(car, "firstRegisterDate").substring(0, 4), num(car, "currentMileage") / 10000.0, text(city, "regionName")));
        vo.addProperty("shareSummaryPictureUrl", text(car.getAsJsonArray("pictures").get(0).getAsJsonObject(), "pictureUrl"));
        String host = headers.containsKey("host") ? headers.get("host") : "127.0.0.1:" + GatewayServer.PORT;
        vo.addProperty("shareRedirectUrl", "http://" + host + "/page/item-" + num(car, "itemId") + ".html");
        return vo;
    }

    private JsonObject requireCar(JsonObject params) throws GatewayServer.GatewayException {
        JsonObject car = cars.car(GatewayServer.paramLong(params, "itemId", 0));
        if (car == null) {
            throw new GatewayServer.GatewayException(NO_SUCH_CAR, "车辆不存在");
        }
        return car;
    }

    private static JsonObject name(long id, String name) {
        JsonObject category = new JsonObject();
        category.addProperty("brandCategoryId", id);
        category.addProperty("brandCategoryName", name);
        return category;
    }

    private static JsonObject region(String name) {
        JsonObject region = new JsonObject();
        region.addProperty("regionName", name);
        return region;
    }

    private static JsonObject property(String name, String value) {
        JsonObject property = new JsonObject();
        property.addProperty("name", name);
        property.addProperty("value", value);
        return property;
    }
}
