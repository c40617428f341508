package com.rennoria.enzo.data.entity;

import java.io.Serializable;

/**
 * A node of the brand tree as a car carries it: its brand, series, year or model.
 */
public class BrandCategoryVO implements Serializable {

    private String brandCategoryName;

    public String getBrandCategoryName() {
        return brandCategoryName;
    }
}
