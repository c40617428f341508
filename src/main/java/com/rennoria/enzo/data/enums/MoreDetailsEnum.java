package com.rennoria.enzo.data.enums;

/**
 * 更多相关筛选
 */
public enum MoreDetailsEnum {

    /**
     * These are categories only, with no codes or labels; the trailing comments give their
     * meaning.
     */
    TYPE,//变速箱类型
    SPEED,// 排量要求
    COURSE,//里程要求
    DISPLAY,//展厅车等类型
    STANDARD,//排放标准
    COLOR,//外观颜色
    NATION//国别要求

}
