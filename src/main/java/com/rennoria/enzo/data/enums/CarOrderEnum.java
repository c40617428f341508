package com.rennoria.enzo.data.enums;

/**
 * No codes here; reordering the constants changes their ordinal() values.
 */
public enum CarOrderEnum {

    DEFAULT,//智能排序
    PRICE,//价格
    AGE,//车龄
    COURSE//里程

}
