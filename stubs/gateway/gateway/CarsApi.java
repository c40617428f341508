package gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Part of the gateway stand-in: the catalogue calls, done on the data's cities, brands (with their
 * series and models), dealers, cars and banners. Cars are searched with filters, sorted and paged;
 * the home page gets its city's newest cars, the city lists, the brand lists and the banners; a
 * shop its cars. Only cars on sale (status 40) are listed.
 * <p>
 * Other areas use the lookups ({@link #car}, {@link #city}, {@link #dealer}, {@link #model} …),
 * {@link #search} (the filters of items.search) and {@link #summary} (a car as ItemSummaryVO).
 */
public final class CarsApi {

    /** carSource of the platform's own cars (the screens open CarDetailsAty for them). */
    public static final String OWN_SOURCE = "chedaoshanqian";
    /** Car status: on sale. 12 is taken off sale, 50 sold. */
    public static final int ON_SALE = 40;
    /** errorCode of a search in a city that has no car on sale (CarShowFrag tells the user). */
    public static final int NO_CARS_IN_CITY = 58000;
    /** How many cars the home page recommends. */
    public static final int RECOMMENDATIONS = 8;

    private static final long YEAR_MS = 365L * 24 * 3600 * 1000 + 6L * 3600 * 1000;

    private final GatewayServer server;

    public CarsApi(GatewayServer server) {
        this.server = server;
    }

    public static void register(GatewayServer server) {
        CarsApi cars = new CarsApi(server);
        String api = GatewayServer.API;
        server.put(api + "items.search", cars::itemsSearch);
        server.put(api + "items.recommendations", cars::recommendations);
        server.put(api + "regions.cities.getCityIdByCityName", cars::cityIdByName);
        server.put(api + "regions.cities.firstLetter", cars::citiesByLetter);
        server.put(api + "brands.categories.top.firstLetter", cars::brandsByLetter);
        server.put(api + "brands.categories", cars::categories);
        server.put(api + "banners.get", cars::banners);
        server.put(api + "shops.shop.getItemsByShopId", cars::shopItems);
    }

    // ---- the calls ----

    /**
     * BuyCarGsonBean.data: {data: [ItemSummaryVO], totalNum} of the cars {@link #search} finds,
     * paged. A city with no car on sale at all answers {@link #NO_CARS_IN_CITY}.
     */
    private JsonElement itemsSearch(JsonObject params, Map<String, String> headers) throws GatewayServer.GatewayException {
        long cityId = GatewayServer.paramLong(params, "cityId", 0);
        if (cityId > 0 && !hasCarsOnSale(cityId)) {
            throw new GatewayServer.GatewayException(NO_CARS_IN_CITY, "当前城市暂无车源");
        }
        return summaryPage(search(params), params);
    }

    /** GoodCarGsonBean.data: {data: [ItemSummaryVO]}, the city's (cityId, else all) newest cars on sale. */
    private JsonElement recommendations(JsonObject params, Map<String, String> headers) {
        long cityId = GatewayServer.paramLong(params, "cityId", 0);
        JsonArray list = new JsonArray();
        for (JsonObject car : onSale()) {
            if (list.size() < RECOMMENDATIONS && (cityId <= 0 || num(car, "cityId") == cityId)) {
                list.add(summary(car));
            }
        }
        JsonObject vo = new JsonObject();
        vo.add("data", list);
        return vo;
    }

    /** CityIdGsonBean.data: the id (as text) of the city cityName ("杭州" or "杭州市"); "0" for 全国. */
    private JsonElement cityIdByName(JsonObject params, Map<String, String> headers) throws GatewayServer.GatewayException {
        String name = GatewayServer.paramString(params, "cityName", null);
        if ("全国".equals(name)) {
            return new JsonPrimitive("0");
        }
        JsonObject city = cityByName(name);
        if (city == null) {
            throw new GatewayServer.GatewayException(GatewayServer.NOT_FOUND, "暂未开通该城市");
        }
        return new JsonPrimitive(String.valueOf(num(city, "regionId")));
    }

    /** CityListJsonBean.data: first letter → [RegionInfo {regionId, regionName, firstLetter}], by pinyin. */
    private JsonElement citiesByLetter(JsonObject params, Map<String, String> headers) {
        List<JsonObject> cities = list("cities");
        cities.sort(Comparator.comparing(c -> text(c, "pinyin")));
        Map<String, JsonArray> letters = new TreeMap<>();
        for (JsonObject city : cities) {
            JsonObject info = new JsonObject();
            info.addProperty("regionId", num(city, "regionId"));
            info.addProperty("regionName", text(city, "regionName"));
            info.addProperty("firstLetter", text(city, "firstLetter"));
            letters.computeIfAbsent(text(city, "firstLetter"), k -> new JsonArray()).add(info);
        }
        return letterMap(letters);
    }

    /** BrandItemGsonBean.data: first letter → [BrandCategory {brandCategoryId, brandCategoryName}] of the brands. */
    private JsonElement brandsByLetter(JsonObject params, Map<String, String> headers) {
        Map<String, JsonArray> letters = new TreeMap<>();
        for (JsonObject brand : list("brands")) {
            letters.computeIfAbsent(text(brand, "firstLetter"), k -> new JsonArray())
                    .add(category(num(brand, "brandId"), text(brand, "brandName")));
        }
        return letterMap(letters);
    }

    /**
     * BrandCategoryGsonBean.data: the children of parentId in the brand tree as
     * [{brandCategoryId, brandCategoryName}]: a brand's series, a series' models; the brands
     * without parentId; none for an unknown id.
     */
    private JsonElement categories(JsonObject params, Map<String, String> headers) {
        long parentId = GatewayServer.paramLong(params, "parentId", 0);
        JsonArray children = new JsonArray();
        for (JsonObject brand : list("brands")) {
            if (parentId <= 0) {
                children.add(category(num(brand, "brandId"), text(brand, "brandName")));
            }
            for (JsonElement s : brand.getAsJsonArray("series")) {
                JsonObject series = s.getAsJsonObject();
                if (num(brand, "brandId") == parentId) {
                    children.add(category(num(series, "seriesId"), text(series, "seriesName")));
                }
                for (JsonElement m : series.getAsJsonArray("models")) {
                    JsonObject model = m.getAsJsonObject();
                    if (num(series, "seriesId") == parentId) {
                        children.add(category(num(model, "modelId"),
                                text(model, "modelYear") + " " + text(model, "modelName")));
                    }
                }
            }
        }
        return children;
    }

    /**
     * BannerGsonBean.data: [BannerBean {pictureUrl, detailUrl, detailTitle} + bannerId] of position
     * (default "home"), for every city plus cityId's own, for branchId when sent; by sort.
     */
    private JsonElement banners(JsonObject params, Map<String, String> headers) {
        String position = GatewayServer.paramString(params, "position", "home");
        long cityId = GatewayServer.paramLong(params, "cityId", 0);
        long branchId = GatewayServer.paramLong(params, "branchId", 0);
        return bannerBeans(banner -> {
            long bannerCity = banner.has("cityId") ? num(banner, "cityId") : 0;
            return position.equals(text(banner, "position")) && (bannerCity == 0 || bannerCity == cityId)
                    && (branchId <= 0 || banner.has("branchId") && num(banner, "branchId") == branchId);
        });
    }

    /**
     * The banners of the data that {@code keep} accepts, by sort then id, each as the BannerBean
     * {bannerId, pictureUrl, detailUrl, detailTitle} the banner screens parse.
     */
    JsonArray bannerBeans(Predicate<JsonObject> keep) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject banner : list("banners")) {
            if (keep.test(banner)) {
                found.add(banner);
            }
        }
        found.sort(Comparator.comparingLong((JsonObject b) -> num(b, "sort")).thenComparingLong(b -> num(b, "bannerId")));
        JsonArray list = new JsonArray();
        for (JsonObject banner : found) {
            JsonObject bean = new JsonObject();
            bean.addProperty("bannerId", num(banner, "bannerId"));
            bean.addProperty("pictureUrl", text(banner, "pictureUrl"));
            bean.addProperty("detailUrl", text(banner, "detailUrl"));
            bean.addProperty("detailTitle", text(banner, "detailTitle"));
            list.add(bean);
        }
        return list;
    }

    /**
     * ShopListBean.data: {data: [ItemSummaryVO], totalNum, branchInfoVO} of dealer shopId, its cars
     * on sale newest first, paged; {@link GatewayServer#NOT_FOUND} for an unknown shop.
     */
    private JsonElement shopItems(JsonObject params, Map<String, String> headers) throws GatewayServer.GatewayException {
        JsonObject dealer = dealer(GatewayServer.paramLong(params, "shopId", 0));
        if (dealer == null) {
            throw new GatewayServer.GatewayException(GatewayServer.NOT_FOUND, "门店不存在");
        }
        List<JsonObject> cars = new ArrayList<>();
        for (JsonObject car : onSale()) {
            if (num(car, "dealerId") == num(dealer, "branchId")) {
                cars.add(car);
            }
        }
        JsonObject page = summaryPage(cars, params);
        page.add("branchInfoVO", branchInfo(dealer));
        return page;
    }

    // ---- helpers for every area ----

    /** The objects of the data's array key (the data itself, not copies). */
    public List<JsonObject> list(String key) {
        List<JsonObject> list = new ArrayList<>();
        if (server.data().has(key)) {
            for (JsonElement e : server.data().getAsJsonArray(key)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    public JsonObject car(long itemId) {
        return find("cars", "itemId", itemId);
    }

    public JsonObject city(long regionId) {
        return find("cities", "regionId", regionId);
    }

    public JsonObject dealer(long branchId) {
        return find("dealers", "branchId", branchId);
    }

    public JsonObject brand(long brandId) {
        return find("brands", "brandId", brandId);
    }

    public JsonObject series(long seriesId) {
        for (JsonObject brand : list("brands")) {
            for (JsonElement s : brand.getAsJsonArray("series")) {
                if (num(s.getAsJsonObject(), "seriesId") == seriesId) {
                    return s.getAsJsonObject();
                }
            }
        }
        return null;
    }

    public JsonObject model(long modelId) {
        for (JsonObject brand : list("brands")) {
            for (JsonElement s : brand.getAsJsonArray("series")) {
                for (JsonElement m : s.getAsJsonObject().getAsJsonArray("models")) {
                    if (num(m.getAsJsonObject(), "modelId") == modelId) {
                        return m.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /** The city named name, with or without the trailing 市 ("杭州", "杭州市"); null if none. */
    public JsonObject cityByName(String name) {
        if (name == null) {
            return null;
        }
        String bare = name.trim().replaceFirst("市$", "");
        for (JsonObject city : list("cities")) {
            if (text(city, "regionName").replaceFirst("市$", "").equals(bare)) {
                return city;
            }
        }
        return null;
    }

    /** The cars on sale, newest on sale first. */
    public List<JsonObject> onSale() {
        List<JsonObject> cars = new ArrayList<>();
        for (JsonObject car : list("cars")) {
            if (num(car, "status") == ON_SALE) {
                cars.add(car);
            }
        }
        cars.sort(order(-1));
        return cars;
    }

    /**
     * The cars on sale that pass every filter params sends, in the order sortConditionCode asks.
     * Filters (absent or negative = open; ranges include both ends): cityId (0 = all), queryText
     * (every word in the brand, series, year or model name), brandId, series (any node of the
     * brand tree: a brand, series or model id), priceStart/priceEnd (yuan), ageStart/ageEnd (years
     * since first registration), mileageStart/mileageEnd (km), gearbox (31 manual, 32 automatic),
     * emissionStart/emissionEnd (displacement in tenths of a litre, as DisplacementEnum),
     * emissionStandard (国1–国5 codes 11–15 mean "this or newer", other codes exactly),
     * seatNumberStart/seatNumberEnd. Sort codes as SortCondition: 10/11 price, 20/21 mileage,
     * 30/31 age, 40/41 time on sale (ascending/descending); any other, newest on sale first.
     */
    public List<JsonObject> search(JsonObject params) {
        long cityId = GatewayServer.paramLong(params, "cityId", 0);
        String query = GatewayServer.paramString(params, "queryText", null);
        long brandId = GatewayServer.paramLong(params, "brandId", -1);
        long node = GatewayServer.paramLong(params, "series", -1);
        long gearbox = GatewayServer.paramLong(params, "gearbox", -1);
        long standard = GatewayServer.paramLong(params, "emissionStandard", -1);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject car : onSale()) {
            JsonObject model = model(num(car, "modelId"));
            if (cityId > 0 && num(car, "cityId") != cityId
                    || query != null && !matches(car, query)
                    || brandId >= 0 && num(car, "brandId") != brandId
                    || node >= 0 && num(car, "brandId") != node && num(car, "seriesId") != node && num(car, "modelId") != node
                    || !inRange(params, "priceStart", "priceEnd", num(car, "price"))
                    || !inRange(params, "ageStart", "ageEnd", ageYears(car))
                    || !inRange(params, "mileageStart", "mileageEnd", num(car, "currentMileage"))
                    || gearbox >= 0 && num(model, "gearbox") != gearbox
                    || !inRange(params, "emissionStart", "emissionEnd", Math.round(model.get("displacement").getAsDouble() * 10))
                    || standard >= 0 && !meetsStandard(num(model, "emissionStandard"), standard)
                    || !inRange(params, "seatNumberStart", "seatNumberEnd", num(model, "seats"))) {
                continue;
            }
            found.add(car);
        }
        found.sort(order(GatewayServer.paramInt(params, "sortConditionCode", -1)));
        return found;
    }

    /** Years (with fraction) from the car's first registration to now. */
    public static double ageYears(JsonObject car) {
        Date registered = GatewayServer.parseDate(text(car, "firstRegisterDate"));
        return (System.currentTimeMillis() - registered.getTime()) / (double) YEAR_MS;
    }

    /** "brand series year model", the car's title. */
    public String carName(JsonObject car) {
        JsonObject model = model(num(car, "modelId"));
        return text(brand(num(car, "brandId")), "brandName") + " " + text(series(num(car, "seriesId")), "seriesName")
                + " " + text(model, "modelYear") + " " + text(model, "modelName");
    }

    /**
     * The car as ItemSummaryVO: itemId, summaryPicture (its first picture), brand, series, year,
     * model ({brandCategoryId, brandCategoryName}), firstRegisterDate, currentMileage, price,
     * agency {agencyId, agencyName}, status, carSource, ifInUserFavorites (false; an area that
     * knows the user sets it).
     */
    public JsonObject summary(JsonObject car) {
        JsonObject model = model(num(car, "modelId"));
        JsonObject dealer = dealer(num(car, "dealerId"));
        JsonObject vo = new JsonObject();
        vo.addProperty("itemId", num(car, "itemId"));
        JsonArray pictures = car.getAsJsonArray("pictures");
        if (pictures != null && pictures.size() > 0) {
            JsonObject picture = pictures.get(0).getAsJsonObject().deepCopy();
            picture.addProperty("itemId", num(car, "itemId"));
            vo.add("summaryPicture", picture);
        }
        vo.add("brand", category(num(car, "brandId"), text(brand(num(car, "brandId")), "brandName")));
        vo.add("series", category(num(car, "seriesId"), text(series(num(car, "seriesId")), "seriesName")));
        JsonObject year = new JsonObject();
        year.addProperty("brandCategoryName", text(model, "modelYear"));
        vo.add("year", year);
        vo.add("model", category(num(car, "modelId"), text(model, "modelName")));
        vo.addProperty("firstRegisterDate", text(car, "firstRegisterDate"));
        vo.addProperty("currentMileage", num(car, "currentMileage"));
        vo.addProperty("price", num(car, "price"));
        JsonObject agency = new JsonObject();
        agency.addProperty("agencyId", num(dealer, "branchId"));
        agency.addProperty("agencyName", text(dealer, "branchName"));
        vo.add("agency", agency);
        vo.addProperty("status", num(car, "status"));
        vo.addProperty("ifInUserFavorites", false);
        vo.addProperty("carSource", text(car, "carSource"));
        return vo;
    }

    /** The dealer as BranchInfoVO: branchId, branchName, branchLogoUrl, branchType, attentionNum, branchItemOnlineCnt (its cars on sale). */
    public JsonObject branchInfo(JsonObject dealer) {
        int online = 0;
        for (JsonObject car : onSale()) {
            if (num(car, "dealerId") == num(dealer, "branchId")) {
                online++;
            }
        }
        JsonObject vo = new JsonObject();
        vo.addProperty("branchId", num(dealer, "branchId"));
        vo.addProperty("branchName", text(dealer, "branchName"));
        vo.addProperty("branchLogoUrl", text(dealer, "branchLogoUrl"));
        vo.addProperty("branchItemOnlineCnt", online);
        vo.addProperty("branchType", num(dealer, "branchType"));
        vo.addProperty("attentionNum", num(dealer, "attentionNum"));
        return vo;
    }

    /** One page (pageNum, pageSize) of cars as {data: [ItemSummaryVO], totalNum}. */
    public JsonObject summaryPage(List<JsonObject> cars, JsonObject params) {
        JsonObject page = GatewayServer.page(cars, params);
        JsonArray summaries = new JsonArray();
        for (JsonElement car : page.getAsJsonArray("data")) {
            summaries.add(summary(car.getAsJsonObject()));
        }
        page.add("data", summaries);
        return page;
    }

    /** A number field of a data object (0 when absent). */
    public static long num(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsLong() : 0;
    }

    /** A text field of a data object (null when absent). */
    public static String text(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    // ---- inside ----

    private JsonObject find(String key, String idKey, long id) {
        for (JsonObject o : list(key)) {
            if (num(o, idKey) == id) {
                return o;
            }
        }
        return null;
    }

    private boolean hasCarsOnSale(long cityId) {
        for (JsonObject car : onSale()) {
            if (num(car, "cityId") == cityId) {
                return true;
            }
        }
        return false;
    }

    private boolean matches(JsonObject car, String query) {
        String name = carName(car).toLowerCase(Locale.ROOT);
        for (String word : query.toLowerCase(Locale.ROOT).split("\\s+")) {
            if (!word.isEmpty() && !name.contains(word)) {
                return false;
            }
        }
        return true;
    }

    private static boolean inRange(JsonObject params, String startKey, String endKey, double value) {
        long start = GatewayServer.paramLong(params, startKey, -1);
        long end = GatewayServer.paramLong(params, endKey, -1);
        return (start < 0 || value >= start) && (end < 0 || value <= end);
    }

    private static boolean meetsStandard(long carStandard, long wanted) {
        if (wanted >= 11 && wanted <= 15) {
            return carStandard >= wanted && carStandard <= 15;
        }
        return carStandard == wanted;
    }

    /** The order of a SortCondition code (newest on sale first for any other); ties by itemId. */
    private static Comparator<JsonObject> order(int code) {
        Comparator<JsonObject> order;
        switch (code) {
            case 10:
            case 11:
                order = Comparator.comparingLong(c -> num(c, "price"));
                break;
            case 20:
            case 21:
                order = Comparator.comparingLong(c -> num(c, "currentMileage"));
                break;
            case 30:
            case 31:
                order = Comparator.comparingDouble(CarsApi::ageYears);
                break;
            case 40:
            case 41:
                order = Comparator.comparing(c -> text(c, "onShelfTime"));
                break;
            default:
                order = Comparator.comparing((JsonObject c) -> text(c, "onShelfTime")).reversed();
        }
        if (code % 10 == 1) {
            order = order.reversed();
        }
        return order.thenComparingLong(c -> num(c, "itemId"));
    }

    private static JsonObject category(long id, String name) {
        JsonObject category = new JsonObject();
        category.addProperty("brandCategoryId", id);
        category.addProperty("brandCategoryName", name);
        return category;
    }

    private static JsonObject letterMap(Map<String, JsonArray> letters) {
        JsonObject map = new JsonObject();
        for (Map.Entry<String, JsonArray> letter : letters.entrySet()) {
            map.add(letter.getKey(), letter.getValue());
        }
        return map;
    }
}
