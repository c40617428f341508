/*
 * Maps numeric price-filter codes to constants holding a display label and a price range in whole
 * units, where 5万 is 50000. Callers resolve a code with valueOf(int) and read the range and label
 * through getStartPrice, getEndPrice, getDesc or toString, each of which switches on the
 * constant's own code and returns the matching constant's field. Codes 1 to 8 and 9 to 12 form two
 * bucket sets whose ranges overlap.
 */
package com.rennoria.enzo.data.enums;

public enum CarPriceEnum {

    /**
     * -1 marks the side a label leaves open: PRICE1 has no lower bound, PRICE7 no upper bound and
     * PRICE8 (不限) neither.
     */
    PRICE1(1, "5万以下", -1, 50000),
    PRICE2(2, "5-10万", 50000, 100000),
    PRICE3(3, "10-15万", 100000, 150000),
    PRICE4(4, "15-20万", 150000, 200000),
    PRICE5(5, "20-30万", 200000, 300000),
    PRICE6(6, "30-50万", 300000, 500000),
    PRICE7(7, "50万以上", 500000, -1),
    PRICE8(8, "不限", -1, -1),

    /**
     * These four buckets split the upper range differently from PRICE5 to PRICE7: PRICE9 spans
     * 200000 to 250000, inside PRICE5's 200000 to 300000, so a price of 220000 falls in both
     * PRICE5 and PRICE9.
     */
    PRICE9(9, "20-25万", 200000, 250000),
    PRICE10(10, "25-40万", 250000, 400000),
    PRICE11(11, "40-60万", 400000, 600000),
    PRICE12(12, "60万以上", 600000, -1);

    private int type;
    private String desc;
    private int startPrice;
    private int endPrice;

    private CarPriceEnum(int type, String desc, int startPrice, int endPrice) {
        this.type = type;
        this.desc = desc;
        this.startPrice = startPrice;
        this.endPrice = endPrice;
    }

    /**
     * There is no case 8: code 8 reaches PRICE8 through the default, as does any unknown code such
     * as 0 or 13.
     */
    public static CarPriceEnum valueOf(int type) {
        switch (type) {
            case 1:
                return PRICE1;
            case 2:
                return PRICE2;
            case 3:
                return PRICE3;
            case 4:
                return PRICE4;
            case 5:
                return PRICE5;
            case 6:
                return PRICE6;
            case 7:
                return PRICE7;
            case 9:
                return PRICE9;
            case 10:
                return PRICE10;
            case 11:
                return PRICE11;
            case 12:
                return PRICE12;
            default:
                return PRICE8;
        }
    }

    @Override
    public String toString() {
        switch (type) {
            case 1:
                return PRICE1.desc;
            case 2:
                return PRICE2.desc;
            case 3:
                return PRICE3.desc;
            case 4:
                return PRICE4.desc;
            case 5:
                return PRICE5.desc;
            case 6:
                return PRICE6.desc;
            case 7:
                return PRICE7.desc;
            case 9:
                return PRICE9.desc;
            case 10:
                return PRICE10.desc;
            case 11:
                return PRICE11.desc;
            case 12:
                return PRICE12.desc;
            default:
                return PRICE8.desc;
        }
    }

    /**
     * Example: valueOf(10) gives PRICE10, whose code 10 selects case 10 here and returns 250000;
     * getEndPrice then returns 400000.
     */
    public int getStartPrice() {
        switch (type) {
            case 1:
                return PRICE1.startPrice;
            case 2:
                return PRICE2.startPrice;
            case 3:
                return PRICE3.startPrice;
            case 4:
                return PRICE4.startPrice;
            case 5:
                return PRICE5.startPrice;
            case 6:
                return PRICE6.startPrice;
            case 7:
                return PRICE7.startPrice;
            case 9:
                return PRICE9.startPrice;
            case 10:
                return PRICE10.startPrice;
            case 11:
                return PRICE11.startPrice;
            case 12:
                return PRICE12.startPrice;
            default:
                return PRICE8.startPrice;
        }
    }

    /**
     * Returns -1 for PRICE7, PRICE8 and PRICE12, which have no upper bound.
     */
    public int getEndPrice() {
        switch (type) {
            case 1:
                return PRICE1.endPrice;
            case 2:
                return PRICE2.endPrice;
            case 3:
                return PRICE3.endPrice;
            case 4:
                return PRICE4.endPrice;
            case 5:
                return PRICE5.endPrice;
            case 6:
                return PRICE6.endPrice;
            case 7:
                return PRICE7.endPrice;
            case 9:
                return PRICE9.endPrice;
            case 10:
                return PRICE10.endPrice;
            case 11:
                return PRICE11.endPrice;
            case 12:
                return PRICE12.endPrice;
            default:
                return PRICE8.endPrice;
        }
    }

    /**
     * Gives the same label as toString; both, like the two price getters, need a case for any new
     * code or they return PRICE8's values.
     */
    public String getDesc() {
        switch (type) {
            case 1:
                return PRICE1.desc;
            case 2:
                return PRICE2.desc;
            case 3:
                return PRICE3.desc;
            case 4:
                return PRICE4.desc;
            case 5:
                return PRICE5.desc;
            case 6:
                return PRICE6.desc;
            case 7:
                return PRICE7.desc;
            case 9:
                return PRICE9.desc;
            case 10:
                return PRICE10.desc;
            case 11:
                return PRICE11.desc;
            case 12:
                return PRICE12.desc;
            default:
                return PRICE8.desc;
        }
    }

}
