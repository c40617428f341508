/*
 * Holds a location fix set through its constructor; unlike the Baidu SDK, the radius is always 30
 * and the direction always 0.
 */
package com.baidu.location;

/**
 * Stand-in for Baidu location's result (the Baidu SDK is not served by any registry).
 */
public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final int locType;
    private final String province;
    private final String city;
    private final double latitude;
    private final double longitude;

    public BDLocation(int locType, String province, String city, double latitude, double longitude) {
        this.locType = locType;
        this.province = province;
        this.city = city;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getLocType() {
        return locType;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return 30f;
    }

    public float getDirection() {
        return 0f;
    }
}
