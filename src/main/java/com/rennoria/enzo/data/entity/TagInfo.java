/*
 * Holds seven independent yes/no listing flags behind plain getters and setters, with no logic
 * tying them together; every flag starts false until its setter is called, and the class is
 * Serializable so an instance can be passed or stored in serialized form.
 */
package com.rennoria.enzo.data.entity;

import java.io.Serializable;

/**
 * 标签实体
 */
public class TagInfo implements Serializable {

    /**
     * Fixed explicitly so serialized instances stay readable after compatible field edits;
     * changing it makes previously serialized data fail to deserialize.
     */
    private static final long serialVersionUID = -4064702983234880211L;

    /**
     * Each flag is a primitive boolean, so there is no unset state distinct from false.
     */
    private boolean almostNew;//接近全新
    private boolean costPerformanceRatioHigh;//性价比超高
    private boolean onUrgentSale;//急售
    private boolean hirePurchase;//分期
    private boolean priceFixed;//一口价
    private boolean withReceipt;//有发票
    private boolean underMaintenance;//维保情况

    /**
     * Static accessor for the serialization id; it reads no instance state.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public boolean isAlmostNew() {
        return almostNew;
    }

    public void setAlmostNew(boolean almostNew) {
        this.almostNew = almostNew;
    }

    public boolean isCostPerformanceRatioHigh() {
        return costPerformanceRatioHigh;
    }

    public void setCostPerformanceRatioHigh(boolean costPerformanceRatioHigh) {
        this.costPerformanceRatioHigh = costPerformanceRatioHigh;
    }

    public boolean isOnUrgentSale() {
        return onUrgentSale;
    }

    public void setOnUrgentSale(boolean onUrgentSale) {
        this.onUrgentSale = onUrgentSale;
    }

    public boolean isHirePurchase() {
        return hirePurchase;
    }

    public void setHirePurchase(boolean hirePurchase) {
        this.hirePurchase = hirePurchase;
    }

    public boolean isPriceFixed() {
        return priceFixed;
    }

    public void setPriceFixed(boolean priceFixed) {
        this.priceFixed = priceFixed;
    }

    public boolean isWithReceipt() {
        return withReceipt;
    }

    public void setWithReceipt(boolean withReceipt) {
        this.withReceipt = withReceipt;
    }

    public boolean isUnderMaintenance() {
        return underMaintenance;
    }

    public void setUnderMaintenance(boolean underMaintenance) {
        this.underMaintenance = underMaintenance;
    }
}
