package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu's location client (the device's location; the Baidu SDK is not served by
 * any registry). It reports, on the main thread, the location given by the system properties
 * stub.location.province, stub.location.city, stub.location.lat and stub.location.lng (Hangzhou
 * by default); stub.location.fail=true reports a network failure instead.
 */
public class LocationClient {

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        report();
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public int requestLocation() {
        report();
        return 0;
    }

    public void requestOfflineLocation() {
        report();
    }

    private void report() {
        final BDLocation location = Boolean.getBoolean("stub.location.fail")
                ? new BDLocation(BDLocation.TypeNetWorkException, null, null, 0, 0)
                : new BDLocation(BDLocation.TypeNetWorkLocation,
                        System.getProperty("stub.location.province", "浙江省"),
                        System.getProperty("stub.location.city", "杭州市"),
                        Double.parseDouble(System.getProperty("stub.location.lat", "30.2741")),
                        Double.parseDouble(System.getProperty("stub.location.lng", "120.1551")));
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }
}
