/*
 * Enumerates the mileage filter choices. Each one pairs an id, a label, a start and end mileage in
 * kilometres and the TextView and ImageView resource ids shown when it is picked; -1 marks an open
 * side of the range. getEnumByStartMileageEndMileage maps a stored start/end pair back to its
 * choice by scanning the values in declaration order. Every field has a setter, so these shared
 * constants can be changed at runtime, and any change alters what the lookup matches.
 */
package com.rennoria.enzo.data.enums;

import com.rennoria.enzo.R;

/**
 * 车辆的里程枚举
 */
public enum  CarMileAgeEnum {
    /**
     * Every numeric field of DEFAULT is -1, so the pair (-1,-1) selects it and its view ids refer
     * to no view.
     */
    DEFAULT(-1,"不限",-1,-1,-1,-1),
    /**
     * Bounds are in kilometres and labels in units of 10,000 km, so 1万 is 1*10000 = 10000; the
     * first choice is start -1, end 10000.
     */
    MILEAGE_FIRST_BELOW(1,"1万公里以下",-1,1*10000, R.id.tv_mileage_one_below, R.id.iv_mileage_one_below),
    MILEAGE_THREE_BELOW(3,"3万公里以下",-1,3*10000,R.id.tv_mileage_three_below, R.id.iv_mileage_three_below),
    MILEAGE_SIX_BELOW(6,"6万公里以下",-1,6*10000,R.id.tv_mileage_six_below, R.id.iv_mileage_six_below),
    MILEAGE_TEN_BELOW(10,"10万公里以下",-1,10*10000,R.id.tv_mileage_ten_below, R.id.iv_mileage_ten_below),
    /**
     * Only this entry sets a start bound. Its start of 100000 equals MILEAGE_TEN_BELOW's end, yet
     * (100000,-1) selects this entry while (-1,100000) selects the one above.
     */
    MILEAGE_TEN_ABOVE(11,"10万公里以上",10*10000,-1,R.id.tv_mileage_ten_above, R.id.iv_mileage_ten_above),
    ;

    /** 专属id*/
    private int id;
    /** 描述*/
    private String desc;
    /** 起始里程*/
    private int mileageStart;
    /** 结束里程*/
    private int mileageEnd;
    /** 点击后显示相应的TextView ID*/
    private int textViewId;
    /** 点击后显示相应的ImageView ID*/
    private int imageViewId;

    /**
     *
     * @param id 专属id
     * @param desc 描述
     * @param mileageStart 起始里程
     * @param mileageEnd 结束里程
     * @param textViewId 点击后显示相应的TextView ID
     * @param imageViewId 点击后显示相应的ImageView ID
     */
    private CarMileAgeEnum(int id,String desc,int mileageStart,int mileageEnd,int textViewId,int imageViewId){
        this.id = id;
        this.desc = desc;
        this.mileageStart = mileageStart;
        this.mileageEnd = mileageEnd;
        this.textViewId = textViewId;
        this.imageViewId = imageViewId;
    }

    /**
     * 通过起始里程和结束里程获取对应的枚举
     * @param mileageStart 起始里程
     * @param mileageEnd   结束里程
     * @return 返回对应的枚举
     */
    public static CarMileAgeEnum getEnumByStartMileageEndMileage(int mileageStart,int mileageEnd){
        // Both bounds must be equal. For example, (-1,30000) returns MILEAGE_THREE_BELOW, while
        // (0,30000) matches nothing and yields null, which callers must handle.
        CarMileAgeEnum[] cmaes = values();
        for(CarMileAgeEnum cmae : cmaes){
            if(cmae.getMileageStart()==mileageStart && cmae.getMileageEnd()==mileageEnd){
                return cmae;
            }
        }
        return null;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getMileageStart() {
        return mileageStart;
    }

    /**
     * Setting a bound changes the constant for the whole process, so later lookups match the new
     * value.
     */
    public void setMileageStart(int mileageStart) {
        this.mileageStart = mileageStart;
    }

    public int getMileageEnd() {
        return mileageEnd;
    }

    public void setMileageEnd(int mileageEnd) {
        this.mileageEnd = mileageEnd;
    }

    public int getTextViewId() {
        return textViewId;
    }

    public void setTextViewId(int textViewId) {
        this.textViewId = textViewId;
    }

    public int getImageViewId() {
        return imageViewId;
    }

    public void setImageViewId(int imageViewId) {
        this.imageViewId = imageViewId;
    }
}
