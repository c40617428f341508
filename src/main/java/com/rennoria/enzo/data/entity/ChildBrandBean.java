package com.rennoria.enzo.data.entity;

/**
 * A sub-brand (series) of a brand, as listed under it.
 */
public class ChildBrandBean {

    private int brandCategoryId;
    private String brandCategoryName;

    public int getBrandCategoryId() {
        return brandCategoryId;
    }

    public String getBrandCategoryName() {
        return brandCategoryName;
    }
}
