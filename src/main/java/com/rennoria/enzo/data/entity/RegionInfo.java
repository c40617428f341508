/*
 * Holds one city's id, name and first letter, readable only through getters.
 */
package com.rennoria.enzo.data.entity;

/**
 * A city of the lettered city lists.
 */
public class RegionInfo implements java.io.Serializable {

    private int regionId;
    private String regionName;
    private String firstLetter;

    public int getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    /**
     * Printing the object, as list adapters do, shows just the city name.
     */
    @Override
    public String toString() {
        return regionName;
    }
}
