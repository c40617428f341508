/*
 * Lists the gearbox filter choices: manual (31), automatic (32) and an unrestricted DEFAULT (-1).
 * Each has a label and the TextView and ImageView resource ids shown when it is picked.
 * getEnumByGearBox maps a gearbox type code back to its choice, and the setters mutate these
 * shared constants.
 */
package com.rennoria.enzo.data.enums;

import com.rennoria.enzo.R;

/**
 * 变速箱枚举
 */
public enum GearBoxEnum {
    MANUAL(31,"手动", R.id.tv_gearbox_manual, R.id.iv_gearbox_manual),
    AUTO(32,"自动", R.id.tv_gearbox_auto, R.id.iv_gearbox_auto),
    /**
     * The view ids of DEFAULT are -1, so picking it has no view of its own to highlight.
     */
    DEFAULT(-1,"不限", -1, -1);


    /** 变速箱类型*/
    private int type;
    /** 类型对应的描述*/
    private String desc;
    /** 点击后显示相应的TextView ID*/
    private int textViewId;
    /** 点击后显示相应的ImageView ID*/
    private int imageViewId;

    private GearBoxEnum(int type,String desc,int textViewId,int imageViewId){
        this.type = type;
        this.desc = desc;
        this.textViewId = textViewId;
        this.imageViewId = imageViewId;
    }

    /**
     * 根据变速箱类型，获取对应的枚举
     * @param gearBox
     */
    public static GearBoxEnum getEnumByGearBox(int gearBox){
        // Scans the entries for an equal type. For example, 31 gives MANUAL and -1 gives DEFAULT,
        // while any other code, such as 0, returns null and must be handled by the caller.
        GearBoxEnum[] gbes = values();
        for(GearBoxEnum gbe : gbes){
            if(gbe.getType()==gearBox){
                return gbe;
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
