package com.baidu.mapapi.model;

/**
 * Stand-in for Baidu map's coordinate pair (the Baidu map SDK is not served by any registry):
 * a latitude and longitude in degrees.
 */
public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "latitude: " + latitude + ", longitude: " + longitude;
    }
}
