/*
 * Describes one set of properties: an id, four BrandCategory references for brand, series, year
 * and model, several Integer codes, an emission string, a nested specification map and a status.
 * Each field has a plain getter and setter that store and return values as given, and toString
 * prints every field.
 */
package com.rennoria.enzo.data.entity;

import java.io.Serializable;
import java.util.Map;

/**
 * Java serialization of an instance succeeds only if each assigned BrandCategory and the map
 * objects stored in specification are themselves serializable, because they are written out as
 * fields.
 */
public class BrandPropertiesVO implements Serializable {
    private Integer id;
    private BrandCategory brand;
    private BrandCategory series;
    private BrandCategory year;
    private BrandCategory model;
    /**
     * type, emissionStandard, fuelType and gearbox are boxed Integer codes that this class gives
     * no meaning; each is null until set.
     */
    private Integer type;
    private String emission;
    private Integer emissionStandard;
    private Integer fuelType;
    private Integer gearbox;
    /**
     * A two-level map in which an Integer key selects an inner map from String to String; the
     * outer map is null until set.
     */
    private Map<Integer, Map<String, String>> specification;
    /**
     * status is the only field with a default, so a fresh instance reports 1 while every other
     * field is null; setStatus(null) is accepted, and getStatus then returns null.
     */
    private Integer status = 1;

    @Override
    public String toString() {
        // Only emission is wrapped in quotes; the BrandCategory fields and the map print through
        // their own toString methods.
        return "BrandPropertiesVO{" +
                "id=" + id +
                ", brand=" + brand +
                ", series=" + series +
                ", year=" + year +
                ", model=" + model +
                ", type=" + type +
                ", emission='" + emission + '\'' +
                ", emissionStandard=" + emissionStandard +
                ", fuelType=" + fuelType +
                ", gearbox=" + gearbox +
                ", specification=" + specification +
                ", status=" + status +
                '}';
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public BrandCategory getBrand() {
        return brand;
    }

    public void setBrand(BrandCategory brand) {
        this.brand = brand;
    }

    public BrandCategory getSeries() {
        return series;
    }

    public void setSeries(BrandCategory series) {
        this.series = series;
    }

    public BrandCategory getYear() {
        return year;
    }

    public void setYear(BrandCategory year) {
        this.year = year;
    }

    public BrandCategory getModel() {
        return model;
    }

    public void setModel(BrandCategory model) {
        this.model = model;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getEmission() {
        return emission;
    }

    public void setEmission(String emission) {
        this.emission = emission;
    }

    public Integer getEmissionStandard() {
        return emissionStandard;
    }

    public void setEmissionStandard(Integer emissionStandard) {
        this.emissionStandard = emissionStandard;
    }

    public Integer getFuelType() {
        return fuelType;
    }

    public void setFuelType(Integer fuelType) {
        this.fuelType = fuelType;
    }

    public Integer getGearbox() {
        return gearbox;
    }

    public void setGearbox(Integer gearbox) {
        this.gearbox = gearbox;
    }

    public Map<Integer, Map<String, String>> getSpecification() {
        return specification;
    }

    public void setSpecification(Map<Integer, Map<String, String>> specification) {
        this.specification = specification;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
