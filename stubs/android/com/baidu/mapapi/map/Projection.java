package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for Baidu map's screen/coordinate conversion (the Baidu map SDK is not served by any
 * registry). Points are in the map view's own pixels; the map is drawn flat, the centre of the
 * view at the map status's target and 360 / (256 * 2^zoom) degrees to a pixel.
 */
public class Projection {

    private final MapView mapView;
    private final MapStatus status;

    Projection(MapView mapView, MapStatus status) {
        this.mapView = mapView;
        this.status = status;
    }

    private double degreesPerPixel() {
        return 360.0 / (256.0 * Math.pow(2, status.zoom));
    }

    public LatLng fromScreenLocation(Point point) {
        double dx = point.x - mapView.getWidth() / 2.0;
        double dy = point.y - mapView.getHeight() / 2.0;
        return new LatLng(status.target.latitude - dy * degreesPerPixel(),
                status.target.longitude + dx * degreesPerPixel());
    }

    public Point toScreenLocation(LatLng latLng) {
        double x = mapView.getWidth() / 2.0 + (latLng.longitude - status.target.longitude) / degreesPerPixel();
        double y = mapView.getHeight() / 2.0 - (latLng.latitude - status.target.latitude) / degreesPerPixel();
        return new Point((int) Math.round(x), (int) Math.round(y));
    }
}
