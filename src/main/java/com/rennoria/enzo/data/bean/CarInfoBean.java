package com.rennoria.enzo.data.bean;

/**
 * One of the two cars side by side on the contrast screen.
 */
public class CarInfoBean {

    private long itemId;
    private String carName;
    private String pictureUrl;
    private boolean ifInUserFavorites;
    /**
     * 10 high quality, 20 certified.
     */
    private int carType;

    public long getItemId() {
        return itemId;
    }

    public String getCarName() {
        return carName;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public boolean isIfInUserFavorites() {
        return ifInUserFavorites;
    }

    public int getCarType() {
        return carType;
    }
}
