package com.rennoria.enzo.data.entity;

import java.io.Serializable;

/**
 * A region a car is registered in.
 */
public class RegionVO implements Serializable {

    private String regionName;

    public String getRegionName() {
        return regionName;
    }
}
