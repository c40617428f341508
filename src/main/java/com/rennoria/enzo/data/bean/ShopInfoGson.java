package com.rennoria.enzo.data.bean;

/**
 * Holder of ShopBean, the shop of a car on the own-source detail screen.
 */
public class ShopInfoGson {

    /**
     * The shop a car is sold by.
     */
    public static class ShopBean {
    }
}
