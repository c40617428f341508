package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu map's overlay description (the Baidu map SDK is not served by any
 * registry): what {@link BaiduMap#addOverlay} puts on the map.
 */
public abstract class OverlayOptions {
}
