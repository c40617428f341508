/*
 * Pairs each gateway call with its API name and HTTP method string. The feedback screen and the
 * brand popup pass both getters together to OkHttpUtils.postAsync.
 */
package com.rennoria.enzo.http;

public enum HTTP_REQUEST {

    CAR_DETAILS("com.caogen.infinit.gateway.items", "GET"),
    BRAND_FIRST_LETTER("com.caogen.infinit.gateway.brands.categories.top.firstLetter", "GET"),
    BRAND_GET_CATEGORIES("com.caogen.infinit.gateway.brands.categories", "GET"),
    APPOINTMENTS("com.caogen.infinit.gateway.appointments", "POST"),
    SEARCH("com.caogen.infinit.gateway.items.search", "GET"),
    CHECK_NEW_VERSION("com.caogen.infinit.gateway.checkNewVersion", "GET"),
    SHARE_ITEM_SUMMARY("com.caogen.infinit.gateway.share.items","GET"),
    FEEDBACK("com.caogen.infinit.gateway.feedback","POST"),
    GET_TOKEN("com.caogen.infinit.gateway.sts.token", "GET"),
    USER_EDIT("com.caogen.infinit.gateway.users.edit", "POST"),
    SHOP_INFO("com.caogen.infinit.gateway.shops.shop.getItemsByShopId", "GET"),;

    /**
     * Set only by the constructor and never changed, since there are no setters, so each constant
     * keeps its name and method pair.
     */
    private String apiName;
    private String apiMethod;

    HTTP_REQUEST(String apiName, String apiMethod) {
        this.apiName = apiName;
        this.apiMethod = apiMethod;
    }

    public String getApiName() {
        return apiName;
    }

    public String getApiMethod() {
        return apiMethod;
    }
}
