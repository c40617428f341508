package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for Baidu map's state change factory (the Baidu map SDK is not served by any
 * registry).
 */
public class MapStatusUpdateFactory {

    /** Moves the map's centre to the point and keeps the zoom level. */
    public static MapStatusUpdate newLatLng(LatLng latLng) {
        return new MapStatusUpdate(latLng);
    }
}
