package com.rennoria.enzo.data.entity;

import java.io.Serializable;

/**
 * The series a subscription is limited to.
 */
public class SeriesBean implements Serializable {

    private int brandCategoryId;

    public int getBrandCategoryId() {
        return brandCategoryId;
    }
}
