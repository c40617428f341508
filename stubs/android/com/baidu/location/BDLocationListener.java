package com.baidu.location;

/**
 * Stand-in for Baidu location's listener (the Baidu SDK is not served by any registry).
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
