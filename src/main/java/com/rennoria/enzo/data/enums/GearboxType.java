/*
 * Maps gearbox codes 31 and 32 to manual and automatic constants with a display label, read back
 * by toString.
 */
package com.rennoria.enzo.data.enums;

/**
 * 变速箱类型
 */
public enum GearboxType {

    MANUAL(31, "手动"),
    AUTOMATIC(32, "自动");

    private int tag;
    private String type;

    private GearboxType(int tag, String type) {
        this.tag = tag;
        this.type = type;
    }

    /**
     * Any code other than 32, including 0, yields MANUAL.
     */
    public static GearboxType valueOf(int tag) {
        switch (tag) {
            case 31:
                return MANUAL;
            case 32:
                return AUTOMATIC;
            default:
                return MANUAL;
        }
    }

    @Override
    public String toString() {
        // The local name tag holds the label, not the code; 不详 is returned only for a constant
        // whose code has no case.
        String tag = null;
        switch (this.tag) {
            case 31:
                tag = MANUAL.type;
                break;
            case 32:
                tag = AUTOMATIC.type;
                break;
            default:
                tag = "不详";
                break;
        }
        return tag;
    }
}
