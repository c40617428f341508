/*
 * Maps numeric car-age filter codes 1 to 5 to constants with a label and an age range; callers
 * turn a code into a constant with valueOf(int), then read bounds with getStartAge and getEndAge
 * or the label with toString.
 */
package com.rennoria.enzo.data.enums;

public enum CarAgeEnum {

    /**
     * -1 sits on the side a label leaves open: AGE4 (5年以上) has start 5 and no end, AGE5 (不限) has
     * neither.
     */
    AGE1(1, "1年以内", -1, 1),
    AGE2(2, "3年以内", -1, 3),
    AGE3(3, "5年以内", -1, 5),
    AGE4(4, "5年以上", 5, -1),
    AGE5(5, "不限", -1, -1);

    private int type;
    private String desc;
    private int startAge;
    private int endAge;

    private CarAgeEnum(int type, String desc, int startAge, int endAge) {
        this.type = type;
        this.desc = desc;
        this.startAge = startAge;
        this.endAge = endAge;
    }

    /**
     * Overloads the built-in name lookup; code 5 and every code outside 1 to 4, such as 0 or 9,
     * fall back to AGE5.
     */
    public static CarAgeEnum valueOf(int type) {
        switch (type) {
            case 1:
                return AGE1;
            case 2:
                return AGE2;
            case 3:
                return AGE3;
            case 4:
                return AGE4;
            default:
                return AGE5;
        }
    }

    @Override
    public String toString() {
        switch (type) {
            case 1:
                return AGE1.desc;
            case 2:
                return AGE2.desc;
            case 3:
                return AGE3.desc;
            case 4:
                return AGE4.desc;
            default:
                return AGE5.desc;
        }
    }

    /**
     * Switches on this constant's own code and returns that constant's field, so AGE4 gives 5; a
     * new constant needs a case here and in the other switches or it reports AGE5's values.
     */
    public int getStartAge() {
        switch (type) {
            case 1:
                return AGE1.startAge;
            case 2:
                return AGE2.startAge;
            case 3:
                return AGE3.startAge;
            case 4:
                return AGE4.startAge;
            default:
                return AGE5.startAge;
        }
    }

    public int getEndAge() {
        switch (type) {
            case 1:
                return AGE1.endAge;
            case 2:
                return AGE2.endAge;
            case 3:
                return AGE3.endAge;
            case 4:
                return AGE4.endAge;
            default:
                return AGE5.endAge;
        }
    }

}
