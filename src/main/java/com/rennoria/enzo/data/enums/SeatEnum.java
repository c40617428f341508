/*
 * Enumerates the seat-count filter choices, each with a type code, a label, start and end seat
 * counts and the TextView and ImageView resource ids shown when it is picked; -1 marks an open
 * side. getEnumByStartEndSeat maps a start/end pair back to its choice by scanning in declaration
 * order. The setters mutate the shared constants and change what that lookup finds.
 */
package com.rennoria.enzo.data.enums;

import com.rennoria.enzo.R;

/**
 * 车辆座位数枚举
 */
public enum SeatEnum {
    /**
     * Single counts store the same start and end, so the pair (2,2) selects TWO_SEAT.
     */
    TWO_SEAT(2,"2座",2,2, R.id.tv_seat_two, R.id.iv_seat_two),
    FOUR_SEAT(4,"4座",4,4, R.id.tv_seat_four, R.id.iv_seat_four),
    FIVE_SEAT(5,"5座",5,5, R.id.tv_seat_five, R.id.iv_seat_five),
    SIX_SEAT(6,"6座",6,6, R.id.tv_seat_six, R.id.iv_seat_six),
    SEVEN_SEAT(7,"7座",7,7, R.id.tv_seat_seven, R.id.iv_seat_seven),
    /**
     * This entry shares its start of 7 with SEVEN_SEAT but has an end of -1 for an open top, so
     * (7,7) and (7,-1) select different entries. Its type of 8 is a code, not a seat count.
     */
    SEVEN_SEAT_ABOVE(8,"7座及以上",7,-1, R.id.tv_seat_seven_above, R.id.iv_seat_seven_above),
    /**
     * Every numeric field of DEFAULT is -1, so (-1,-1) selects it, and its view ids refer to no
     * view.
     */
    DEFAULT(-1,"不限",-1,-1,-1,-1);

    /** 座位数枚举对应的类型*/
    private int type;
    /** 座位数枚举对应的描述*/
    private String desc;
    /** 起始座位数*/
    private int startSeat;
    /** 结束座位数*/
    private int endSeat;
    /** 点击后显示相应的TextView ID*/
    private int textViewId;
    /** 点击后显示相应的ImageView ID*/
    private int imageViewId;

    private SeatEnum(int type,String desc,int startSeat,int endSeat,int textViewId,int imageViewId){
        this.type = type;
        this.desc = desc;
        this.startSeat = startSeat;
        this.endSeat = endSeat;
        this.textViewId = textViewId;
        this.imageViewId = imageViewId;
    }

    /**
     * 通过开始座位数和结束座位数获取对应的SeatEnum
     * @param startSeat
     * @param endSeat
     * @return
     */
    public static SeatEnum getEnumByStartEndSeat(int startSeat,int endSeat){
        // Both counts must be equal. For example, (5,5) returns FIVE_SEAT and (7,-1) returns
        // SEVEN_SEAT_ABOVE, while (3,3) matches no entry and returns null.
        SeatEnum[] ses = values();
        for(SeatEnum se : ses){
            if(se.getStartSeat()==startSeat && se.getEndSeat()==endSeat){
                return se;
            }
        }
        return null;
    }

    public int getStartSeat(){
        return this.startSeat;
    }

    public void setStartSeat(int startSeat){
        this.startSeat = startSeat;
    }

    public int getEndSeat(){
        return this.endSeat;
    }

    public void setEndSeat(int endSeat){
        this.endSeat = endSeat;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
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
