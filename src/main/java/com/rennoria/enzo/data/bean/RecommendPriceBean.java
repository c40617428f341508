package com.rennoria.enzo.data.bean;

/**
 * A price range offered as a quick filter on the home page, by its shown text.
 */
public class RecommendPriceBean {

    private String desc;

    public String getDesc() {
        return desc;
    }
}
