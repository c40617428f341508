package gateway;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static gateway.CarsApi.text;

/**
 * Part of the gateway stand-in: the launch screens' call. banners.advertisement gives the banners
 * placed at the launch advert ("advertisement" position) of the data, by sort; the launcher shows
 * the first one on the advert page.
 */
public final class SplashApi {

    /** The data's position of the launch advert banners. */
    public static final String POSITION = "advertisement";

    private final CarsApi cars;

    private SplashApi(GatewayServer server) {
        this.cars = new CarsApi(server);
    }

    public static void register(GatewayServer server) {
        SplashApi api = new SplashApi(server);
        server.put(GatewayServer.API + "banners.advertisement", api::advertisement);
    }

    /** BannerGsonBean.data: [BannerBean {bannerId, pictureUrl, detailUrl, detailTitle}] of the advert position, by sort. */
    private JsonElement advertisement(JsonObject params, Map<String, String> headers) {
        return cars.bannerBeans(banner -> POSITION.equals(text(banner, "position")));
    }
}
