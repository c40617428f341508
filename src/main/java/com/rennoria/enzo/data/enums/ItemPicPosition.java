/*
 * Numbers 21 photo positions from 1 to 21, each with a display label; valueOf(int) turns a stored
 * code into a position and toString returns its label. The code field is read only inside these
 * two switches and has no getter, so other code cannot read a constant's number back from it.
 */
package com.rennoria.enzo.data.enums;

/**
 * 照片类型
 */
public enum ItemPicPosition {

    /**
     * Codes run without gaps in declaration order, so each code is the ordinal plus one, e.g. TIRE
     * is ordinal 6 and code 7; this holds only while new constants take the next code at the end.
     */
    LEFT_FRONT(1, "外观-左前"),
    RIGHT_FRONT(2, "外观-右前"),
    SIDE(3, "外观-正侧"),
    FRONT(4,"外观-正前"),
    BACK(5,"外观-正后"),
    HEADLIGHT(6,"车灯"),
    TIRE(7,"轮胎"),
    CEILING(8,"车内顶棚"),
    DOOR(9,"车门"),
    STRIPS(10,"密封胶条"),
    SEAT_BELT_ROOT(11,"安全带根部"),
    INTERIOR_FRONT(12,"内饰-前排"),
    INTERIOR_BACK(13,"内饰-后排"),
    INTERIOR_CONTROL(14,"内饰-中控"),
    DASHBOARD(15,"内饰-仪表盘"),
    GEAR_SHIFT(16,"变速杆"),
    ACCELERATOR(17,"油门踏板"),
    ENGINE_COMPARTMENT(18,"发动机舱"),
    TRUNK(19,"后备箱"),
    OUTWARD(20,"车身外观"),
    ENGINE_CHASSIS(21,"发动机底盘");

    /**
     * type is the position code, not a category; desc is the label returned by toString.
     */
    private int type;
    private String desc;

    private ItemPicPosition(int type, String desc){
        this.type = type;
        this.desc = desc;
    }

    /**
     * Unknown codes, such as 0 or 22, resolve to ENGINE_CHASSIS, the same result as code 21, so
     * after lookup a bad code cannot be told apart from a real engine-chassis photo.
     */
    public static ItemPicPosition valueOf(int type){
        switch(type){
            case 1:
                return LEFT_FRONT;
            case 2:
                return RIGHT_FRONT;
            case 3:
                return SIDE;
            case 4:
                return FRONT;
            case 5:
                return BACK;
            case 6:
                return HEADLIGHT;
            case 7:
                return TIRE;
            case 8:
                return CEILING;
            case 9:
                return DOOR;
            case 10:
                return STRIPS;
            case 11:
                return SEAT_BELT_ROOT;
            case 12:
                return INTERIOR_FRONT;
            case 13:
                return INTERIOR_BACK;
            case 14:
                return INTERIOR_CONTROL;
            case 15:
                return DASHBOARD;
            case 16:
                return GEAR_SHIFT;
            case 17:
                return ACCELERATOR;
            case 18:
                return ENGINE_COMPARTMENT;
            case 19:
                return TRUNK;
            case 20:
                return OUTWARD;
            case 21:
                return ENGINE_CHASSIS;
            default:
                return ENGINE_CHASSIS;
        }
    }

    /**
     * Each case reads the matching constant's label, so the result equals this constant's own
     * desc; the default also returns ENGINE_CHASSIS's label, so a constant added without a case
     * prints 发动机底盘.
     */
    @Override
    public String toString(){
        String value = null;
        switch (type) {
            case 1:
                value = LEFT_FRONT.desc;
                break;
            case 2:
                value = RIGHT_FRONT.desc;
                break;
            case 3:
                value = SIDE.desc;
                break;
            case 4:
                value = FRONT.desc;
                break;
            case 5:
                value = BACK.desc;
                break;
            case 6:
                value = HEADLIGHT.desc;
                break;
            case 7:
                value = TIRE.desc;
                break;
            case 8:
                value = CEILING.desc;
                break;
            case 9:
                value = DOOR.desc;
                break;
            case 10:
                value = STRIPS.desc;
                break;
            case 11:
                value = SEAT_BELT_ROOT.desc;
                break;
            case 12:
                value = INTERIOR_FRONT.desc;
                break;
            case 13:
                value = INTERIOR_BACK.desc;
                break;
            case 14:
                value = INTERIOR_CONTROL.desc;
                break;
            case 15:
                value = DASHBOARD.desc;
                break;
            case 16:
                value = GEAR_SHIFT.desc;
                break;
            case 17:
                value = ACCELERATOR.desc;
                break;
            case 18:
                value = ENGINE_COMPARTMENT.desc;
                break;
            case 19:
                value = TRUNK.desc;
                break;
            case 20:
                value = OUTWARD.desc;
                break;
            case 21:
                value = ENGINE_CHASSIS.desc;
                break;
            default:
                value = ENGINE_CHASSIS.desc;
                break;
        }
        return value;
    }
}
