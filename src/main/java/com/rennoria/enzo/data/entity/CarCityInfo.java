package com.rennoria.enzo.data.entity;

/**
 * A city of the valuation city list.
 */
public class CarCityInfo {

    private int cityId;
    private String cityName;

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }
}
