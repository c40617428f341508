package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu map's "my location" display settings (the Baidu map SDK is not served by any
 * registry): the mode, whether the direction is shown, and the icon (null: the default one).
 */
public class MyLocationConfiguration {

    /** How the map treats the user's location; NORMAL shows it without following it. */
    public enum LocationMode {
        NORMAL
    }

    public final LocationMode locationMode;
    public final boolean enableDirection;
    public final BitmapDescriptor customMarker;

    public MyLocationConfiguration(LocationMode locationMode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.locationMode = locationMode;
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
    }
}
