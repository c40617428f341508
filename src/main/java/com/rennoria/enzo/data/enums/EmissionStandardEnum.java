/*
 * Enumerates the emission standards by numeric type code, each with a short name, a filter label
 * and the TextView and ImageView resource ids highlighted when it is picked. Only G2 to G5 carry a
 * label and real view ids. The other entries have an empty label and -1 ids, so they can be found
 * by code but have no view of their own. getEnumByType maps a code back to its entry with a linear
 * scan.
 */
package com.rennoria.enzo.data.enums;

import com.rennoria.enzo.R;

/**
 * 车辆排放标准Enum
 */
public enum EmissionStandardEnum {
    G1(11,"国1","",-1,-1),
    /**
     * The labels for G2 to G4 read as "and above" and G5's as exactly 国五, so desc, not name,
     * states the filter range.
     */
    G2(12,"国2","国二及以上",R.id.tv_emission_standard_china_two_above,R.id.iv_emission_standard_china_two_above),
    G3(13,"国3","国三及以上",R.id.tv_emission_standard_china_three_above,R.id.iv_emission_standard_china_three_above),
    G4(14,"国4","国四及以上",R.id.tv_emission_standard_china_four_above,R.id.iv_emission_standard_china_four_above),
    G5(15,"国5","国五",R.id.tv_emission_standard_china_five,R.id.iv_emission_standard_china_five),
    O1(16,"欧1","",-1,-1),
    O2(17,"欧2","",-1,-1),
    O3(18,"欧3","",-1,-1),
    O4(19,"欧4","",-1,-1),
    O5(20,"欧5","",-1,-1),
    O6(21,"欧6","",-1,-1),
    J1(22,"京1","",-1,-1),
    J2(23,"京2","",-1,-1),
    J3(24,"京3","",-1,-1),
    J4(25,"京4","",-1,-1),
    J5(26,"京5","",-1,-1),
    J6(27,"京6","",-1,-1),
    DEFAULT(-1,"不限","",-1,-1),
    ;

    /**
     * This is the code matched by getEnumByType. Codes run from 11 to 27, with -1 for DEFAULT.
     */
    private int type;
    /**
     * This field holds the short standard name, such as 国3. It is separate from Enum.name(), which
     * still returns the constant identifier, such as G3.
     */
    private String name;
    private String desc;
    /** 点击后显示相应的TextView ID*/
    private int textViewId;
    /** 点击后显示相应的ImageView ID*/
    private int imageViewId;

    private EmissionStandardEnum(int type,String name,String desc,int textViewId,int imageViewId){
        this.type = type;
        this.name = name;
        this.desc = desc;
        this.textViewId = textViewId;
        this.imageViewId = imageViewId;
    }

    /**
     * 根据类型获取相应的枚举 类型
     * @param type
     * @return
     */
    public static EmissionStandardEnum getEnumByType(int type){
        // Returns the first entry whose code equals type. A code of -1 gives DEFAULT, and an
        // unknown code such as 0 gives null.
        EmissionStandardEnum[] eses = values();
        for(EmissionStandardEnum ese : eses){
            if(ese.getType()==type){
                return ese;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
