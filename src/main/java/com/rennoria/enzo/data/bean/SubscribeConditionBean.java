/*
 * Holds the filter conditions of one subscription. Each numeric dimension (age, mileage, price,
 * emission and seat number) is an int start and end pair with its own display label string. City,
 * series and brand are carried as objects or ids, with their labels alongside. Nothing links a
 * number to its label, because every setter stores its value alone; a caller that changes a range
 * must set the matching label too. In the sample keys above, every range is 0 next to labels that
 * read as unrestricted choices.
 */
package com.rennoria.enzo.data.bean;

import com.rennoria.enzo.data.entity.RegionInfo;
import com.rennoria.enzo.data.entity.SeriesBean;

import java.io.Serializable;

/**
 * Every field starts at its default, 0 for ints and null for objects and strings, so a freshly
 * built instance has no labels to show.
 */
public class SubscribeConditionBean implements Serializable {


    /**
     * cityLabel : 北京
     * seriesLabel : 全部车系
     * brandLabel : 奥迪
     * ageEnd : 0
     * seatNumberLabel : 全部座位数
     * ageLabel : 车龄不限
     * gearboxLabel : 全部排量
     * brandId : 14
     * city : {"cityDesc":"北京","areaCode":"110000","latitude":"39.904107","regionType":"2","regionName":"北京市","longitude":"116.412232","parentCode":"156000"}
     * emissionEnd : 0
     * mileageEnd : 0
     * mileageLabel : 全部公里
     * emissionStart : 0
     * emissionLabel : 全部排放
     * seatNumberEnd : 0
     * brand : 奥迪
     * priceLabel : 全部价格
     * seriesId : 0
     * emissionStandard : 0
     * mileageStart : 0
     * seriesName :
     * priceStart : 0
     * priceEnd : 0
     * seatNumberStart : 0
     * ageStart : 0
     */

    private String cityLabel;
    private String seriesLabel;
    private String brandLabel;
    /**
     * Range starts and ends are declared apart, following the sample key order; ageEnd pairs with
     * ageStart further down.
     */
    private int ageEnd;
    private String seatNumberLabel;
    private String ageLabel;
    private String gearboxLabel;
    /**
     * The brand appears three ways, as this id, as brand and as brandLabel. Each is set on its
     * own, with no check that they name the same brand.
     */
    private int brandId;
    /**
     * cityDesc : 北京
     * areaCode : 110000
     * latitude : 39.904107
     * regionType : 2
     * regionName : 北京市
     * longitude : 116.412232
     * parentCode : 156000
     */

    private RegionInfo city;
    /**
     * No setter checks that a start is at most its end, so storing emissionStart 5 and emissionEnd
     * 3 is kept exactly as given.
     */
    private int emissionEnd;
    private int mileageEnd;
    private String mileageLabel;
    private int emissionStart;
    private String emissionLabel;
    private int seatNumberEnd;
    private String brand;
    private String priceLabel;
    /**
     * seriesId : 0
     */

    private SeriesBean series;
    /**
     * A single int with no start or end partner, unlike the range fields around it.
     */
    private int emissionStandard;
    private int mileageStart;
    private int priceStart;
    private int priceEnd;
    private int seatNumberStart;
    private int ageStart;
    /**
     * 变速箱
     */
    private int gearbox;

    /**
     * Each getter and setter below reads or writes exactly one field, with no validation, clamping
     * or derived values.
     */
    public int getMileageStart() {
        return mileageStart;
    }

    public void setMileageStart(int mileageStart) {
        this.mileageStart = mileageStart;
    }

    public int getMileageEnd() {
        return mileageEnd;
    }

    public void setMileageEnd(int mileageEnd) {
        this.mileageEnd = mileageEnd;
    }

    public int getAgeStart() {
        return ageStart;
    }

    public void setAgeStart(int ageStart) {
        this.ageStart = ageStart;
    }

    public int getAgeEnd() {
        return ageEnd;
    }

    public void setAgeEnd(int ageEnd) {
        this.ageEnd = ageEnd;
    }

    public int getPriceStart() {
        return priceStart;
    }

    public void setPriceStart(int priceStart) {
        this.priceStart = priceStart;
    }

    public int getPriceEnd() {
        return priceEnd;
    }

    public void setPriceEnd(int priceEnd) {
        this.priceEnd = priceEnd;
    }

    public int getEmissionStandard() {
        return emissionStandard;
    }

    public void setEmissionStandard(int emissionStandard) {
        this.emissionStandard = emissionStandard;
    }

    public int getGearbox() {
        return gearbox;
    }

    public void setGearbox(int gearbox) {
        this.gearbox = gearbox;
    }

    public int getEmissionStart() {
        return emissionStart;
    }

    public void setEmissionStart(int emissionStart) {
        this.emissionStart = emissionStart;
    }

    public int getEmissionEnd() {
        return emissionEnd;
    }

    public void setEmissionEnd(int emissionEnd) {
        this.emissionEnd = emissionEnd;
    }

    public int getSeatNumberStart() {
        return seatNumberStart;
    }

    public void setSeatNumberStart(int seatNumberStart) {
        this.seatNumberStart = seatNumberStart;
    }

    public int getSeatNumberEnd() {
        return seatNumberEnd;
    }

    public void setSeatNumberEnd(int seatNumberEnd) {
        this.seatNumberEnd = seatNumberEnd;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    /**
     * Returns the stored RegionInfo itself rather than a copy, so changes made to it show up in
     * this condition.
     */
    public RegionInfo getCity() {
        return city;
    }

    public void setCity(RegionInfo city) {
        this.city = city;
    }

    /**
     * Like getCity, this hands back the stored SeriesBean instance itself.
     */
    public SeriesBean getSeries() {
        return series;
    }

    public void setSeries(SeriesBean series) {
        this.series = series;
    }

    public String getSeriesLabel() {
        return seriesLabel;
    }

    public void setSeriesLabel(String seriesLabel) {
        this.seriesLabel = seriesLabel;
    }

    /**
     * Paired with the int gearbox field; the two are stored independently.
     */
    public String getGearboxLabel() {
        return gearboxLabel;
    }

    public void setGearboxLabel(String gearboxLabel) {
        this.gearboxLabel = gearboxLabel;
    }

    public String getMileageLabel() {
        return mileageLabel;
    }

    public void setMileageLabel(String mileageLabel) {
        this.mileageLabel = mileageLabel;
    }

    public String getAgeLabel() {
        return ageLabel;
    }

    public void setAgeLabel(String ageLabel) {
        this.ageLabel = ageLabel;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getPriceLabel() {
        return priceLabel;
    }

    public void setPriceLabel(String priceLabel) {
        this.priceLabel = priceLabel;
    }

    public String getSeatNumberLabel() {
        return seatNumberLabel;
    }

    public void setSeatNumberLabel(String seatNumberLabel) {
        this.seatNumberLabel = seatNumberLabel;
    }

    /**
     * Reads a field declared below the accessors; Java allows fields anywhere in the class body,
     * so the position has no effect.
     */
    public String getEmissionStandardLabel() {
        return emissionStandardLabel;
    }

    public void setEmissionStandardLabel(String emissionStandardLabel) {
        this.emissionStandardLabel = emissionStandardLabel;
    }

    /**
     * This key is not among the sample keys above, so the field keeps its null default unless it
     * is set.
     */
    private String emissionStandardLabel;

    public String getEmissionLabel() {
        return emissionLabel;
    }

    public void setEmissionLabel(String emissionLabel) {
        this.emissionLabel = emissionLabel;
    }

    public String getCityLabel() {
        return cityLabel;
    }

    public void setCityLabel(String cityLabel) {
        this.cityLabel = cityLabel;
    }


    public String getBrandLabel() {
        return brandLabel;
    }

    public void setBrandLabel(String brandLabel) {
        this.brandLabel = brandLabel;
    }

}
