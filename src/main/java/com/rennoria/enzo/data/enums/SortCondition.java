/*
 * Pairs each sort order with a numeric code and label exposed by getters; the tens digit picks the
 * field and the units digit the direction, 0 ascending and 1 descending, e.g. 21 is mileage
 * descending.
 */
package com.rennoria.enzo.data.enums;

/**
 * 车源排序的情况枚举
 */
public enum SortCondition {

    PRICE_ASCEND(10, "按价格升序"),
    PRICE_DESCEND(11, "按价格降序"),
    MILES_ASCEND(20, "按里程升序"),
    MILES_DESCEND(21, "按里程降序"),
    AGE_ASCEND(30, "按车龄升序"),
    AGE_DESCEND(31, "按车龄降序"),
    ON_SHELVES_TIME_ASCEND(40, "按上架时间升序"),
    ON_SHELVES_TIME_DESCEND(41, "按上架时间降序");

    private int type;
    private String desc;

    private SortCondition(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public int getType() {
        return this.type;
    }

    public String getDesc() {
        return this.desc;
    }

}
