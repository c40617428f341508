package com.rennoria.enzo.data.entity;

import java.io.Serializable;

/**
 * A brand, series or model of the brand tree.
 */
public class BrandCategory implements Serializable {

    private int brandCategoryId;
    private String brandCategoryName;

    public int getBrandCategoryId() {
        return brandCategoryId;
    }

    public String getBrandCategoryName() {
        return brandCategoryName;
    }
}
