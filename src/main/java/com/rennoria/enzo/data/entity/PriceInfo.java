/*
 * Groups the price figures of one car: a new-car price, purchase tax, an in-store price and an
 * individual-seller range given as start and end. Every field is a boxed Integer that stays null
 * until set, with plain accessors and no checks.
 */
package com.rennoria.enzo.data.entity;

import java.io.Serializable;

public class PriceInfo implements Serializable {
    private Integer brandNewPrice;//新车售价
    private Integer purchaseTax;//购置税
    private Integer carStorePrice;//店内售价
    /**
     * Start and end form a range, but nothing here requires start to be at most end, or both to be
     * set together.
     */
    private Integer individualPriceStart;//个人售价起
    private Integer individualPriceEnd;//个人售价止


    /**
     * Prints every field in declaration order; unset values appear as null.
     */
    @Override
    public String toString() {
        return "PriceInfo{" +
                "brandNewPrice=" + brandNewPrice +
                ", purchaseTax=" + purchaseTax +
                ", carStorePrice=" + carStorePrice +
                ", individualPriceStart=" + individualPriceStart +
                ", individualPriceEnd=" + individualPriceEnd +
                '}';
    }

    public Integer getBrandNewPrice() {
        return brandNewPrice;
    }

    public void setBrandNewPrice(Integer brandNewPrice) {
        this.brandNewPrice = brandNewPrice;
    }

    public Integer getPurchaseTax() {
        return purchaseTax;
    }

    public void setPurchaseTax(Integer purchaseTax) {
        this.purchaseTax = purchaseTax;
    }

    public Integer getCarStorePrice() {
        return carStorePrice;
    }

    public void setCarStorePrice(Integer carStorePrice) {
        this.carStorePrice = carStorePrice;
    }

    public Integer getIndividualPriceStart() {
        return individualPriceStart;
    }

    public void setIndividualPriceStart(Integer individualPriceStart) {
        this.individualPriceStart = individualPriceStart;
    }

    public Integer getIndividualPriceEnd() {
        return individualPriceEnd;
    }

    public void setIndividualPriceEnd(Integer individualPriceEnd) {
        this.individualPriceEnd = individualPriceEnd;
    }
}
