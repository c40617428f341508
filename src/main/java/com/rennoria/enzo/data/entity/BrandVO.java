package com.rennoria.enzo.data.entity;

/**
 * A car brand of the valuation brand list.
 */
public class BrandVO {

    private int brandId;
    private String brandName;

    public int getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }
}
