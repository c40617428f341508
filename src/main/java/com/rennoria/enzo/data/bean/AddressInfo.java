package com.rennoria.enzo.data.bean;

import java.io.Serializable;

/**
 * The city picked on a city list, handed back to the caller in the result Intent.
 */
public class AddressInfo implements Serializable {

    private String cityName;
    private String cityId;

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
