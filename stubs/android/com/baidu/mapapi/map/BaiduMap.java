package com.baidu.mapapi.map;

import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for Baidu map's map controller (the Baidu map SDK is not served by any registry). It
 * records what is set (map status, my-location data and settings), shows markers and the info
 * window as views pinned to their points on its {@link MapView}, and reports taps on the map as
 * the tapped point. It starts over Beijing at zoom 12.
 */
public class BaiduMap {

    /** Told when the map status changes. */
    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    /** Told when the map, or a point of interest on it, is tapped. */
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    private final MapView mapView;
    private MapStatus mapStatus = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private boolean myLocationEnabled;
    private MyLocationData locationData;
    private MyLocationConfiguration locationConfiguration;
    private OnMapClickListener onMapClickListener;
    private View infoWindowView;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        locationConfiguration = configuration;
    }

    public MyLocationConfiguration getLocationConfigeration() {
        return locationConfiguration;
    }

    /** Applies the change at once; the markers and info window move with the map. */
    public void animateMapStatus(MapStatusUpdate update) {
        mapStatus = update.applyTo(mapStatus);
        mapView.requestLayout();
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public Projection getProjection() {
        return new Projection(mapView, mapStatus);
    }

    /** Puts a marker's image on the map, pinned by its bottom centre to the marker's point. */
    public void addOverlay(OverlayOptions options) {
        if (options instanceof MarkerOptions) {
            MarkerOptions marker = (MarkerOptions) options;
            ImageView image = new ImageView(mapView.getContext());
            if (marker.getIcon() != null) {
                image.setImageResource(marker.getIcon().resourceId);
            }
            image.setContentDescription(marker.getTitle());
            image.setTag(marker);
            mapView.addPinned(image, marker.getPosition(), 0);
        }
    }

    /** Shows the window's view, in place of any earlier one. */
    public void showInfoWindow(InfoWindow infoWindow) {
        hideInfoWindow();
        infoWindowView = infoWindow.view;
        mapView.addPinned(infoWindow.view, infoWindow.position, infoWindow.yOffset);
    }

    public void hideInfoWindow() {
        if (infoWindowView != null) {
            mapView.removeView(infoWindowView);
            infoWindowView = null;
        }
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    void onTap(int x, int y) {
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(getProjection().fromScreenLocation(new Point(x, y)));
        }
    }

    /** Drags the map by the given pixels: the point under the finger follows it. */
    void onDrag(int dx, int dy) {
        Point centre = new Point(mapView.getWidth() / 2 - dx, mapView.getHeight() / 2 - dy);
        mapStatus = new MapStatus(getProjection().fromScreenLocation(centre), mapStatus.zoom);
        mapView.requestLayout();
    }
}
