/*
 * Maps emission-standard codes 11 to 17 to constants labelled with the standard's name;
 * valueOf(int) turns a stored code into a constant and toString yields its label.
 */
package com.rennoria.enzo.data.enums;

/**
 * 排放标准
 */
public enum EmissionStandard {

    /**
     * Codes start at 11 and are not ordinal positions; G1 is ordinal 0 but code 11.
     */
    G1(11, "国1"),
    G2(12, "国2"),
    G3(13, "国3"),
    G4(14, "国4"),
    G5(15, "国5"),
    G6(16, "国3带OBD"),
    G7(17, "国4（京5）");

    private int type;
    private String standard;

    private EmissionStandard(int type, String standard) {
        this.type = type;
        this.standard = standard;
    }

    /**
     * Any code outside 11 to 17, such as 0, falls back to G1, so an unknown code reads as 国1.
     */
    public static EmissionStandard valueOf(int type) {
        switch (type) {
            case 11:
                return G1;
            case 12:
                return G2;
            case 13:
                return G3;
            case 14:
                return G4;
            case 15:
                return G5;
            case 16:
                return G6;
            case 17:
                return G7;
            default:
                return G1;
        }
    }

    /**
     * Every current constant's code has a case, so the 不详 fallback is returned only for a constant
     * added without one.
     */
    @Override
    public String toString() {
        String value = null;
        switch (type) {
            case 11:
                value = G1.standard;
                break;
            case 12:
                value = G2.standard;
                break;
            case 13:
                value = G3.standard;
                break;
            case 14:
                value = G4.standard;
                break;
            case 15:
                value = G5.standard;
                break;
            case 16:
                value = G6.standard;
                break;
            case 17:
                value = G7.standard;
                break;
            default:
                value = "不详";
                break;
        }
        return value;
    }
}
