package gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.YearMonth;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the gateway stand-in: the quick valuation. The model pickers read the data's brands,
 * series and models (each model with its new price and the years it could be first registered);
 * the city picker the data's cities; the report is computed.
 * <p>
 * The valuation rule (prices in yuan, answered in 万元 with two decimals):
 * <pre>
 *   age      = whole months from the registration month (regDate, "yyyy-MM") to this month (not below 0)
 *   mileage  = mile, in 万公里 (10,000 km) as the screen sends it
 *   value    = modelPrice × 0.85^(age / 12) × 0.98^mileage × condition
 *   condition: excellent 1.00, good 0.93, normal 0.85 (evalPriceList in that order; good is the default)
 *
 *   individualPrice        个人交易      = value
 *   individualLowSoldPrice 个人最低       = value × 0.95
 *   dealerBuyPrice         车商收购      = value × 0.90
 *   dealerLowBuyPrice      车商最低收购   = value × 0.85
 *   dealerPrice            车商零售      = value × 1.08
 *   dealerLowSoldPrice     车商零售最低   = value × 1.03
 *   dealerHighSoldPrice    车商零售最高   = value × 1.13
 * </pre>
 * So each year of age takes 15% off and each 10,000 km 2%: an older or longer-driven car is valued
 * lower. The city must be one of the data's cities; it does not change the price. Each report
 * answered is kept in {@link #reports}.
 */
public final class EvaluationApi {

    /** Value kept per year of age. */
    public static final double YEARLY_FACTOR = 0.85;
    /** Value kept per 10,000 km driven. */
    public static final double PER_10000_KM_FACTOR = 0.98;
    /** The conditions, in the order of evalPriceList and of the report's tabs. */
    public static final String[] CONDITIONS = {"excellent", "good", "normal"};
    /** The factor of each condition of {@link #CONDITIONS}. */
    public static final double[] CONDITION_FACTORS = {1.0, 0.93, 0.85};
    /** errorCode of a valuation whose registration month or mileage cannot be read. */
    public static final int BAD_PARAMETER = 40000;

    private static final Map<GatewayServer, EvaluationApi> AREAS = new ConcurrentHashMap<>();

    private final CarsApi cars;

    /** The valuations answered, oldest first: {modelId, regDate, cityId, mile, ageMonths, report}. */
    public final List<JsonObject> reports = Collections.synchronizedList(new ArrayList<JsonObject>());

    private EvaluationApi(GatewayServer server) {
        this.cars = new CarsApi(server);
    }

    public static void register(GatewayServer server) {
        EvaluationApi api = new EvaluationApi(server);
        AREAS.put(server, api);
        server.put(GatewayServer.API + "brands.firstLetter", api::brandsByLetter);
        server.put(GatewayServer.API + "series", api::series);
        server.put(GatewayServer.API + "models", api::models);
        server.put(GatewayServer.API + "evaluations.cities.firstLetter", api::citiesByLetter);
        server.put(GatewayServer.API + "evaluations.details", api::details);
    }

    /** The valuation area of server (the tests read the reports it kept). */
    public static EvaluationApi of(GatewayServer server) {
        return AREAS.get(server);
    }

    /** BrandGsonBean.data: first letter → [BrandVO {brandId, brandName}], letters sorted, brands in data order. */
    private JsonElement brandsByLetter(JsonObject params, Map<String, String> headers) {
        Map<String, JsonArray> letters = new TreeMap<>();
        for (JsonObject brand : cars.list("brands")) {
            JsonObject vo = new JsonObject();
            vo.addProperty("brandId", CarsApi.num(brand, "brandId"));
            vo.addProperty("brandName", CarsApi.text(brand, "brandName"));
            letters.computeIfAbsent(CarsApi.text(brand, "firstLetter"), k -> new JsonArray()).add(vo);
        }
        return letterMap(letters);
    }

    /** SeriesGsonBean.data: [SeriesVO {seriesId, seriesName}] of brandId; none for an unknown brand. */
    private JsonElement series(JsonObject params, Map<String, String> headers) {
        JsonObject brand = cars.brand(GatewayServer.paramLong(params, "brandId", 0));
        JsonArray list = new JsonArray();
        if (brand != null) {
            for (JsonElement s : brand.getAsJsonArray("series")) {
                JsonObject vo = new JsonObject();
                vo.addProperty("seriesId", CarsApi.num(s.getAsJsonObject(), "seriesId"));
                vo.addProperty("seriesName", CarsApi.text(s.getAsJsonObject(), "seriesName"));
                list.add(vo);
            }
        }
        return list;
    }

    /**
     * CarModelGsonBean.data: [CarModelVO {modelId, modelName, modelYear ("2016款"), modelPrice (万元),
     * minRegYear, maxRegYear, liter, gearType}] of seriesId, newest model year first; none for an
     * unknown series.
     */
    private JsonElement models(JsonObject params, Map<String, String> headers) {
        JsonObject series = cars.series(GatewayServer.paramLong(params, "seriesId", 0));
        List<JsonObject> models = new ArrayList<>();
        if (series != null) {
            for (JsonElement m : series.getAsJsonArray("models")) {
                models.add(m.getAsJsonObject());
            }
        }
        models.sort(Comparator.comparing((JsonObject m) -> CarsApi.text(m, "modelYear")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject model : models) {
            JsonObject vo = new JsonObject();
            vo.addProperty("modelId", CarsApi.num(model, "modelId"));
            vo.addProperty("modelName", CarsApi.text(model, "modelName"));
            vo.addProperty("modelYear", CarsApi.text(model, "modelYear"));
            vo.addProperty("modelPrice", wan(CarsApi.num(model, "modelPrice")));
            vo.addProperty("minRegYear", String.valueOf(CarsApi.num(model, "minRegYear")));
            vo.addProperty("maxRegYear", String.valueOf(CarsApi.num(model, "maxRegYear")));
            vo.addProperty("liter", CarsApi.text(model, "liter"));
            vo.addProperty("gearType", CarsApi.text(model, "gearType"));
            list.add(vo);
        }
        return list;
    }

    /** EvaCityListBean.data: first letter → [CarCityInfo {cityId, cityName}], letters sorted, cities by pinyin. */
    private JsonElement citiesByLetter(JsonObject params, Map<String, String> headers) {
        List<JsonObject> cities = cars.list("cities");
        cities.sort(Comparator.comparing(c -> CarsApi.text(c, "pinyin")));
        Map<String, JsonArray> letters = new TreeMap<>();
        for (JsonObject city : cities) {
            JsonObject info = new JsonObject();
            info.addProperty("cityId", CarsApi.num(city, "regionId"));
            info.addProperty("cityName", CarsApi.text(city, "regionName"));
            letters.computeIfAbsent(CarsApi.text(city, "firstLetter"), k -> new JsonArray()).add(info);
        }
        return letterMap(letters);
    }

    /**
     * EvaluationDetailsGsonBean.data: EvaluationDetailsVO {defaultCarcondition "good", evalPriceList
     * [EvalPriceVo × 3, excellent, good, normal], dischargeStandard ("国5"), modelPrice (万元)} of
     * modelId, regDate ("yyyy-MM"), cityId and mile (万公里), by the rule above. An unknown model or
     * city answers {@link GatewayServer#NOT_FOUND}; an unreadable regDate or mile {@link #BAD_PARAMETER}.
     */
    private JsonElement details(JsonObject params, Map<String, String> headers) throws GatewayServer.GatewayException {
        JsonObject model = cars.model(GatewayServer.paramLong(params, "modelId", 0));
        if (model == null) {
            throw new GatewayServer.GatewayException(GatewayServer.NOT_FOUND, "车型不存在");
        }
        if (cars.city(GatewayServer.paramLong(params, "cityId", 0)) == null) {
            throw new GatewayServer.GatewayException(GatewayServer.NOT_FOUND, "暂未开通该城市");
        }
        String regDate = GatewayServer.paramString(params, "regDate", "");
        String mileText = GatewayServer.paramString(params, "mile", "");
        YearMonth registered;
        double mile;
        try {
            registered = YearMonth.parse(regDate.length() > 7 ? regDate.substring(0, 7) : regDate);
            mile = Double.parseDouble(mileText);
        } catch (DateTimeParseException | NumberFormatException e) {
            throw new GatewayServer.GatewayException(BAD_PARAMETER, "参数错误");
        }
        if (mile < 0) {
            throw new GatewayServer.GatewayException(BAD_PARAMETER, "参数错误");
        }
        YearMonth now = YearMonth.now();
        long ageMonths = Math.max(0, (now.getYear() - registered.getYear()) * 12L
                + now.getMonthValue() - registered.getMonthValue());
        double base = CarsApi.num(model, "modelPrice") * Math.pow(YEARLY_FACTOR, ageMonths / 12.0)
                * Math.pow(PER_10000_KM_FACTOR, mile);

        JsonArray prices = new JsonArray();
        for (int i = 0; i < CONDITIONS.length; i++) {
            double value = base * CONDITION_FACTORS[i];
            JsonObject price = new JsonObject();
            price.addProperty("condition", CONDITIONS[i]);
            price.addProperty("individualPrice", wan(value));
            price.addProperty("individualLowSoldPrice", wan(value * 0.95));
            price.addProperty("dealerBuyPrice", wan(value * 0.90));
            price.addProperty("dealerLowBuyPrice", wan(value * 0.85));
            price.addProperty("dealerPrice", wan(value * 1.08));
            price.addProperty("dealerLowSoldPrice", wan(value * 1.03));
            price.addProperty("dealerHighSoldPrice", wan(value * 1.13));
            prices.add(price);
        }
        JsonObject vo = new JsonObject();
        vo.addProperty("defaultCarcondition", CONDITIONS[1]);
        vo.add("evalPriceList", prices);
        vo.addProperty("dischargeStandard", "国" + (CarsApi.num(model, "emissionStandard") - 10));
        vo.addProperty("modelPrice", wan(CarsApi.num(model, "modelPrice")));

        JsonObject kept = new JsonObject();
        kept.addProperty("modelId", CarsApi.num(model, "modelId"));
        kept.addProperty("regDate", regDate);
        kept.addProperty("cityId", GatewayServer.paramLong(params, "cityId", 0));
        kept.addProperty("mile", mileText);
        kept.addProperty("ageMonths", ageMonths);
        kept.add("report", vo.deepCopy());
        reports.add(kept);
        return vo;
    }

    /** Yuan as 万元 text with two decimals: 287300 → "28.73". */
    private static String wan(double yuan) {
        return String.format(Locale.ROOT, "%.2f", yuan / 10000);
    }

    private static JsonObject letterMap(Map<String, JsonArray> letters) {
        JsonObject map = new JsonObject();
        for (Map.Entry<String, JsonArray> letter : letters.entrySet()) {
            map.add(letter.getKey(), letter.getValue());
        }
        return map;
    }
}
