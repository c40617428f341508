/*
 * Enumerates the engine displacement filter choices. Each one has a type code, a label, start and
 * end bounds stored as litres times ten (1.1L as 11, -1 for an open side) and the TextView and
 * ImageView resource ids shown when it is picked. getEnumByStartEndDisplacement maps a start/end
 * pair back to its choice by scanning the values in declaration order. The setters mutate these
 * shared constants and so change what that lookup finds.
 */
package com.rennoria.enzo.data.enums;

import com.rennoria.enzo.R;

/**
 *车辆排量枚举
 */
public enum  DisplacementEnum {
    /**
     * The 1.0L upper bound is stored as 10, and the lower side is left open with -1.
     */
    ONE_BELOW(1,"1.0L及以下",-1,10, R.id.tv_displacement_one_below, R.id.iv_displacement_one_below),
    ONE_POINT_ONE_ONE_POINT_SIX(2,"1.1L-1.6L",11,16, R.id.tv_displacement_one_point_one_one_point_six, R.id.iv_displacement_one_point_one_one_point_six),
    ONE_POINT_SEVEN_TWO(3,"1.7L-2.0L",17,20, R.id.tv_displacement_one_point_seven_two, R.id.iv_displacement_one_point_seven_two),
    /**
     * Type codes are not consecutive (3, 5, 8, 10, 11), so they cannot be derived from the ordinal
     * or from the position in the list.
     */
    TWO_POINT_ONE_TWO_POINT_FIVE(5,"2.1L-2.5L",21,25, R.id.tv_displacement_two_point_one_two_point_five, R.id.iv_displacement_two_point_one_two_point_five),
    TWO_POINT_SIX_THREE(8,"2.6L-3.0L",26,30, R.id.tv_displacement_two_point_six_three, R.id.iv_displacement_two_point_six_three),
    THREE_POINT_ONE_FOUR(10,"3.1L-4.0L",31,40, R.id.tv_displacement_three_point_one_four, R.id.iv_displacement_three_point_one_four),
    /**
     * The start of 40 repeats THREE_POINT_ONE_FOUR's end of 40, but lookup compares both bounds:
     * (31,40) gives THREE_POINT_ONE_FOUR and (40,-1) gives FOUR_ABOVE.
     */
    FOUR_ABOVE(11,"4.0L以上",40,-1, R.id.tv_displacement_four_point_above, R.id.iv_displacement_four_point_above),
    /**
     * DEFAULT has -1 in every numeric field, so (-1,-1) selects it. Its view ids refer to no view.
     */
    DEFAULT(-1,"不限",-1,-1,-1,-1),
    ;

    /** 专属类型*/
    private int type;
    /** 描述*/
    private String desc;
    /** 起始排量*/
    private int startDisplacement;
    /** 结束排量*/
    private int endDisplacement;
    /** 点击后显示相应的TextView ID*/
    private int textViewId;
    /** 点击后显示相应的ImageView ID*/
    private int imageViewId;

    /**
     *
     * @param type 专属类型
     * @param desc 描述
     * @param startDisplacement 起始排量
     * @param endDisplacement  结束排量
     * @param textViewId 点击后显示相应的TextView ID
     * @param imageViewId 点击后显示相应的ImageView ID
     */
    private DisplacementEnum(int type,String desc,int startDisplacement,int endDisplacement,int textViewId,int imageViewId){
        this.type = type;
        this.desc = desc;
        this.startDisplacement = startDisplacement;
        this.endDisplacement = endDisplacement;
        this.textViewId = textViewId;
        this.imageViewId = imageViewId;
    }

    /**
     * 通过起始排量和结束排量，获取对应的枚举信息
     * @param startDisplacement
     * @param endDisplacement
     * @return 返回对应的枚举
     */
    public static DisplacementEnum getEnumByStartEndDisplacement(int startDisplacement,int endDisplacement){
        // Both bounds must be equal, and the first match in declaration order wins. For example,
        // (11,16) returns ONE_POINT_ONE_ONE_POINT_SIX, while (10,16) matches no entry and returns
        // null.
        DisplacementEnum[] des = values();
        for(DisplacementEnum de : des){
            if(de.getStartDisplacement()==startDisplacement && de.getEndDisplacement()==endDisplacement){
                return de;
            }
        }
        return null;
    }
    
    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getStartDisplacement() {
        return startDisplacement;
    }

    public void setStartDisplacement(int startDisplacement) {
        this.startDisplacement = startDisplacement;
    }

    public int getEndDisplacement() {
        return endDisplacement;
    }

    public void setEndDisplacement(int endDisplacement) {
        this.endDisplacement = endDisplacement;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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
