/*
 * Holds the list-level summary of one car item: id, one summary picture, four category links,
 * first-register date, mileage, price, agency and a status. It is a serializable bean whose
 * accessors do no checks. Unlike ItemSummaryVO, status is a primitive int, so it reads 0 when
 * never set and can't be null, and dates are java.sql.Date rather than java.util.Date.
 */
package com.rennoria.enzo.data.entity;

import java.io.Serializable;
import java.sql.Date;

public class ItemSummary implements Serializable {
    /**
     * Fixed serialization version; changing it stops older serialized ItemSummary data from being
     * read back.
     */
    private static final long serialVersionUID = 7373027889116810017L;
    private Long itemId;//物品ID
    private ItemPictureVO summaryPicture;//概览图片
    private BrandCategoryVO brand;//所属品牌
    private BrandCategoryVO series;//在售、在产车系
    private BrandCategoryVO year;//在售、在产车型、车系（款型、年款）
    private BrandCategoryVO model;//同款车型
    private Date firstRegisterDate;//出厂时间
    private Integer currentMileage;//目前行程
    private Integer price;//售价
    private AgencyVO agency;//所属机构
    /**
     * Primitive int: a missing status reads 0, which ItemSummaryVO.getStatus matches by returning
     * 0 for null.
     */
    private int status;//状态

    public int getStatus() {
        return status;
    }

    /**
     * Concatenates every field in declaration order; nested objects print through their own
     * toString and null references as null.
     */
    @Override
    public String toString() {
        return "ItemSummary{" +
                "itemId=" + itemId +
                ", summaryPicture=" + summaryPicture +
                ", brand=" + brand +
                ", series=" + series +
                ", year=" + year +
                ", model=" + model +
                ", firstRegisterDate=" + firstRegisterDate +
                ", currentMileage=" + currentMileage +
                ", price=" + price +
                ", agency=" + agency +
                ", status=" + status +
                '}';
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Static, so the serialization constant can be read without an instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public ItemPictureVO getSummaryPicture() {
        return summaryPicture;
    }

    public void setSummaryPicture(ItemPictureVO summaryPicture) {
        this.summaryPicture = summaryPicture;
    }

    public BrandCategoryVO getBrand() {
        return brand;
    }

    public void setBrand(BrandCategoryVO brand) {
        this.brand = brand;
    }

    public BrandCategoryVO getSeries() {
        return series;
    }

    public void setSeries(BrandCategoryVO series) {
        this.series = series;
    }

    public BrandCategoryVO getYear() {
        return year;
    }

    public void setYear(BrandCategoryVO year) {
        this.year = year;
    }

    public BrandCategoryVO getModel() {
        return model;
    }

    public void setModel(BrandCategoryVO model) {
        this.model = model;
    }

    public Date getFirstRegisterDate() {
        return firstRegisterDate;
    }

    public void setFirstRegisterDate(Date firstRegisterDate) {
        this.firstRegisterDate = firstRegisterDate;
    }

    public Integer getCurrentMileage() {
        return currentMileage;
    }

    public void setCurrentMileage(Integer currentMileage) {
        this.currentMileage = currentMileage;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public AgencyVO getAgency() {
        return agency;
    }

    public void setAgency(AgencyVO agency) {
        this.agency = agency;
    }
}
