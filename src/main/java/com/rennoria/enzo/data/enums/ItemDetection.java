/*
 * Names the professional inspection items by codes 1 to 3, each with a Chinese description.
 * valueOf(int) turns a code into an item, and toString returns that item's description.
 */
package com.rennoria.enzo.data.enums;

/**
 * 专业检测项枚举
 */
public enum ItemDetection {
    NO_SERIOUS_ACCIDENT(1, "无重大事故"),
    DETECTION_MORE_THAN_100(2, "100余项专业检测"),
    DETECTION_MORE_THAN_200(3, "200余项专业检测");

    private final int code;
    private final String description;

    private ItemDetection(int code, String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * This overloads the generated valueOf(String). An unknown code such as 0 or 4 falls back to
     * NO_SERIOUS_ACCIDENT instead of returning null or throwing.
     */
    public static ItemDetection valueOf(int code) {
        switch (code) {
            case 1:
                return NO_SERIOUS_ACCIDENT;
            case 2:
                return DETECTION_MORE_THAN_100;
            case 3:
                return DETECTION_MORE_THAN_200;
            default:
                // 默认值
                return NO_SERIOUS_ACCIDENT;
        }
    }

    @Override
    public String toString(){
        // Returns the description, so string concatenation and logging show text such as 无重大事故
        // instead of the constant name.
        switch (this.code){
            case 1:
                return NO_SERIOUS_ACCIDENT.description;
            case 2:
                return DETECTION_MORE_THAN_100.description;
            case 3:
                return DETECTION_MORE_THAN_200.description;
            default:
                return NO_SERIOUS_ACCIDENT.description;
        }
    }
}
