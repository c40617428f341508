package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for Baidu map's state change (the Baidu map SDK is not served by any registry): a new
 * centre, keeping the zoom level.
 */
public class MapStatusUpdate {

    private final LatLng target;

    MapStatusUpdate(LatLng target) {
        this.target = target;
    }

    MapStatus applyTo(MapStatus status) {
        return new MapStatus(target, status.zoom);
    }
}
