package com.baidu.location;

/**
 * Stand-in for Baidu location's options (the Baidu SDK is not served by any registry).
 */
public class LocationClientOption {

    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    private LocationMode locationMode;
    private String coorType;
    private boolean needAddress;

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }
}
