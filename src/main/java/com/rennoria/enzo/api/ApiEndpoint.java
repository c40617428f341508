/*
 * Lists the gateway calls the HttpClient screens make, each pairing an api name with a method
 * string and a response bean. When a callback has no type, HttpClient scans values() for the first
 * constant whose getUrl equals the api name and tells the callback that constant's bean class, so
 * OkHttpUtils parses the body into it. OkHttpUtils sends every call as an HTTP POST, so the tag
 * matters only where a caller passes it on. Api names should be unique, since the scan stops at
 * the first match.
 */
package com.rennoria.enzo.api;

import com.rennoria.enzo.data.bean.AppointGsonBean;
import com.rennoria.enzo.data.bean.BannerGsonBean;
import com.rennoria.enzo.data.bean.BranchDetailGsonBean;
import com.rennoria.enzo.data.bean.BranchListGsonBean;
import com.rennoria.enzo.data.bean.BrandGsonBean;
import com.rennoria.enzo.data.bean.CancelGsonBean;
import com.rennoria.enzo.data.bean.CarListGsonBean;
import com.rennoria.enzo.data.bean.CarListNoPageGsonBean;
import com.rennoria.enzo.data.bean.CarModelGsonBean;
import com.rennoria.enzo.data.bean.CarShareGsonBean;
import com.rennoria.enzo.data.bean.CheckVersionGsonBean;
import com.rennoria.enzo.data.bean.CityListJsonBean;
import com.rennoria.enzo.data.bean.CodeGsonBean;
import com.rennoria.enzo.data.bean.CollectGsonBean;
import com.rennoria.enzo.data.bean.CommonGsonBean;
import com.rennoria.enzo.data.bean.ContrastDetailGsonBean;
import com.rennoria.enzo.data.bean.EvaCityListBean;
import com.rennoria.enzo.data.bean.EvaluationDetailsGsonBean;
import com.rennoria.enzo.data.bean.FeedBackGsonBean;
import com.rennoria.enzo.data.bean.ItemInfoGsonBean;
import com.rennoria.enzo.data.bean.SeriesGsonBean;
import com.rennoria.enzo.data.bean.SubscribeListGsonBean;

/**
 * The gateway calls of the HttpClient screens: each constant pairs a gateway api name
 * ({@link #getUrl()}) with its HTTP method string ({@link #getTag()}) and the bean class the
 * response is parsed into when the callback names none.
 */
public enum ApiEndpoint {

    /**
     * ADVERSEMENT_DETAIL and STORE_BANNER share BannerGsonBean, and the three share calls
     * (BANNER_SHARE, SHARE_ITEM_SUMMARY, STORE_SHARE) all parse into CarShareGsonBean.
     */
    CHECK_NEW_VERSION("com.caogen.infinit.gateway.checkNewVersion", "GET", CheckVersionGsonBean.class),
    ADVERSEMENT_DETAIL("com.caogen.infinit.gateway.banners.advertisement", "GET", BannerGsonBean.class),
    BANNER_SHARE("com.caogen.infinit.gateway.share.banners", "GET", CarShareGsonBean.class),
    CHOOSE_CITY("com.caogen.infinit.gateway.regions.cities.firstLetter", "GET", CityListJsonBean.class),

    /**
     * The two recommendation calls share CarListGsonBean with the shop item lists below, while
     * CONTRAST_LIST uses the unpaged list bean.
     */
    CAR_DETAILS("com.caogen.infinit.gateway.items", "GET", ItemInfoGsonBean.class),
    RECOMMEND_SAME_PRICE("com.caogen.infinit.gateway.items.recommendations.samePrice", "GET", CarListGsonBean.class),
    RECOMMEND_SAME_SERIES("com.caogen.infinit.gateway.items.recommendations.sameSeries", "GET", CarListGsonBean.class),
    CONTRAST_LIST("com.caogen.infinit.gateway.items.contrast.list", "GET", CarListNoPageGsonBean.class),
    CONTRAST_DETAIL("com.caogen.infinit.gateway.items.contrast.details", "GET", ContrastDetailGsonBean.class),
    SHARE_ITEM_SUMMARY("com.caogen.infinit.gateway.share.items", "GET", CarShareGsonBean.class),
    /**
     * Named by ThirdCarDetailsAty as a literal; listed for its bean.
     */
    FAVORITES_ADD("com.caogen.infinit.gateway.favorites.add", "POST", CollectGsonBean.class),
    /**
     * Named by ThirdCarDetailsAty as a literal; listed for its bean.
     */
    FAVORITES_CANCEL("com.caogen.infinit.gateway.favorites.cancel", "POST", CancelGsonBean.class),
    /**
     * APPOINT_EVALUATE answers are parsed as FeedBackGsonBean, not with the appointment bean.
     */
    APPOINTMENTS("com.caogen.infinit.gateway.appointments", "POST", AppointGsonBean.class),
    APPOINT_EVALUATE("com.caogen.infinit.gateway.appointments.evaluate", "POST", FeedBackGsonBean.class),

    /**
     * The brand and evaluation-city first-letter calls each have their own bean, separate from the
     * CityListJsonBean of CHOOSE_CITY.
     */
    GET_CAR_BRAND_LIST("com.caogen.infinit.gateway.brands.firstLetter", "GET", BrandGsonBean.class),
    GET_CAR_SERIES_LIST("com.caogen.infinit.gateway.series", "GET", SeriesGsonBean.class),
    GET_CAR_LIST("com.caogen.infinit.gateway.models", "GET", CarModelGsonBean.class),
    GET_EVALUATION_CITY("com.caogen.infinit.gateway.evaluations.cities.firstLetter", "GET", EvaCityListBean.class),
    GET_EVALUATION_DETAILS("com.caogen.infinit.gateway.evaluations.details", "GET", EvaluationDetailsGsonBean.class),

    /**
     * Both reset steps share CodeGsonBean, so a screen reading either answer sees the same fields.
     */
    PASSWORD_RESET_GET_CODE("com.caogen.infinit.gateway.requestVerifyCode", "GET", CodeGsonBean.class),
    PASSWORD_RESET("com.caogen.infinit.gateway.users.password.reset", "POST", CodeGsonBean.class),

    /**
     * The shop item lists from STORE_RECOMMEND to STORE_SEARCH all parse into CarListGsonBean, and
     * STORE_COLLECT_LIST reuses the BranchListGsonBean of SEARCH_STORE.
     */
    SEARCH_STORE("com.caogen.infinit.gateway.shops.search", "GET", BranchListGsonBean.class),
    STORE_DETAIL("com.caogen.infinit.gateway.shops.detail", "GET", BranchDetailGsonBean.class),
    STORE_SHARE("com.caogen.infinit.gateway.share.shops", "GET", CarShareGsonBean.class),
    STORE_BANNER("com.caogen.infinit.gateway.shops.banners", "GET", BannerGsonBean.class),
    STORE_RECOMMEND("com.caogen.infinit.gateway.shops.items.recommendations", "GET", CarListGsonBean.class),
    STORE_NEW_CAR("com.caogen.infinit.gateway.shops.items.newest", "GET", CarListGsonBean.class),
    STORE_ALL_CAR("com.caogen.infinit.gateway.shops.items", "GET", CarListGsonBean.class),
    STORE_SEARCH("com.caogen.infinit.gateway.shops.items.search", "GET", CarListGsonBean.class),
    /**
     * status 10 collects the shop, 20 cancels; the bean is the cancel answer, the collect call
     * names its own.
     */
    STORE_COLLECT("com.caogen.infinit.gateway.shops.favorites", "POST", CancelGsonBean.class),
    STORE_COLLECT_LIST("com.caogen.infinit.gateway.shops.favorites.page", "GET", BranchListGsonBean.class),

    /**
     * The three subscription changes share CommonGsonBean; only the list call has its own bean.
     */
    SUBSCRIBE_LIST("com.caogen.infinit.gateway.subscriptions", "GET", SubscribeListGsonBean.class),
    ADD_SUBSCRIBE("com.caogen.infinit.gateway.subscriptions.add", "POST", CommonGsonBean.class),
    DELETE_SUBSCRIBE("com.caogen.infinit.gateway.subscriptions.delete", "POST", CommonGsonBean.class),
    MARK_SUBSCRIBE_READ("com.caogen.infinit.gateway.subscriptions.markAsRead", "POST", CommonGsonBean.class);

    /**
     * Set only in the constructor, so each constant's values stay fixed for the life of the app.
     */
    private String url;
    private String tag;
    private Class<?> beanClass;

    ApiEndpoint(String url, String tag, Class<?> beanClass) {
        this.url = url;
        this.tag = tag;
        this.beanClass = beanClass;
    }

    /**
     * The gateway api name.
     */
    public String getUrl() {
        // HttpClient compares this with equals, so the api name a screen passes must match
        // exactly, including case.
        return url;
    }

    /**
     * The HTTP method, "GET" or "POST".
     */
    public String getTag() {
        return tag;
    }

    /**
     * Same as {@link #getTag()}; both names are called from many screens.
     */
    public String getMethod() {
        return tag;
    }

    public Class<?> getBeanClass() {
        // HttpClient passes this to setType only when the callback's own type is null, so a
        // callback with a type argument overrides it.
        return beanClass;
    }
}
