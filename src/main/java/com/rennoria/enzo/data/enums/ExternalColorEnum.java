/*
 * Maps the numeric exterior colour codes 1 to 16 to their Chinese colour names. getColorText scans
 * the values for a code and returns that colour's name, and the enum holds no view ids.
 */
package com.rennoria.enzo.data.enums;

public enum  ExternalColorEnum {
    BLACK(1,"黑色"),WHITE(2,"白色"),SILVER_GRAY(3,"银灰色"),DARK_GRAY(4,"深灰色"),
    RED(5,"红色"),BLUE(6,"蓝色"),GREEN(7,"绿色"),YELLOW(8,"黄色"),
    CHAMPAGNE(9,"香槟色"),PURPLE(10,"紫色"),ORANGE(11,"橙色"),BROWN(12,"棕色"),OTHER(13,"其他"),
    GRAY(14,"灰色"),CREAM_COLOURED(15,"米色"),GOLDEN(16,"金色");

    private int type;
    private String color;

    private ExternalColorEnum(int type,String color){
        this.type = type;
        this.color = color;
    }

    /**
     * Returns the name string rather than the enum. For example, 14 gives 灰色, while 0 or 17 give
     * null.
     */
    public static String getColorText(int type){
        ExternalColorEnum[] ecs = values();
        for(ExternalColorEnum ec : ecs){
            if(ec.type==type){
                return ec.color;
            }
        }
        return null;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
