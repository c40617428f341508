/*
 * Holds the saved filter of one subscription as whole numbers, read through getters only; there
 * are no setters or constructor arguments.
 */
package com.rennoria.enzo.data.bean;

/**
 * The filter conditions a subscription is made from; a value below zero means not set.
 */
public class CarConditionBean {

    /**
     * Each range is kept as a start and end pair. Price comes first, then age, mileage, emission
     * and seat number further down.
     */
    private int priceStart;
    private int priceEnd;
    private int ageStart;
    private int ageEnd;
    /**
     * series sits between the age and mileage pairs but is a single value, not a range.
     */
    private int series;
    private int mileageStart;
    private int mileageEnd;
    private int emissionStart;
    private int emissionEnd;
    private int seatNumberStart;
    private int seatNumberEnd;
    /**
     * emissionStandard, gearbox and brandId are single values too. Each getter below returns its
     * field unchanged, with no check or conversion.
     */
    private int emissionStandard;
    private int gearbox;
    private int brandId;

    public int getPriceStart() {
        return priceStart;
    }

    public int getPriceEnd() {
        return priceEnd;
    }

    public int getAgeStart() {
        return ageStart;
    }

    public int getAgeEnd() {
        return ageEnd;
    }

    public int getSeries() {
        return series;
    }

    public int getMileageStart() {
        return mileageStart;
    }

    public int getMileageEnd() {
        return mileageEnd;
    }

    public int getEmissionStart() {
        return emissionStart;
    }

    public int getEmissionEnd() {
        return emissionEnd;
    }

    public int getSeatNumberStart() {
        return seatNumberStart;
    }

    public int getSeatNumberEnd() {
        return seatNumberEnd;
    }

    public int getEmissionStandard() {
        return emissionStandard;
    }

    public int getGearbox() {
        return gearbox;
    }

    public int getBrandId() {
        return brandId;
    }
}
