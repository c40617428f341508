/*
 * Holds one car item as shown in lists and is the element type of the data lists in GoodCarListVO
 * and ShopListVO. Its fields follow ItemSummary, but status is a nullable Integer, dates are
 * java.util.Date, and a favourites flag and a car source are added. The status accessors bridge
 * the two forms: two setter overloads accept int or Integer, and getStatus returns an int with
 * null mapped to 0. carSource has a getter but no setter, so this class never assigns it.
 */
package com.rennoria.enzo.data.entity;

import java.io.Serializable;
import java.util.Date;

public class ItemSummaryVO implements Serializable {
    private Long itemId;//物品ID
    private ItemPictureVO summaryPicture;//概览图片
    private BrandCategoryVO brand;//所属品牌
    private BrandCategoryVO series;//在售、在产车系 再售：JSON格式拼接的车型 （例 {车型:同型号、车系:同款车系、品牌:同款品牌}）
    private BrandCategoryVO year;//在售、在产车型、车系（款型、年款） 再售：年款车型
    private BrandCategoryVO model;//同款车型 再售：同款价格区间（例 10-15）
    private Date firstRegisterDate;//出厂时间
    private Integer currentMileage;//目前行程
    private Integer price;//售价
    private AgencyVO agency;//所属机构
    /**
     * Boxed so it can be null; getStatus below turns null into 0 instead of letting unboxing
     * throw.
     */
    private Integer status;
    private boolean ifInUserFavorites = false; //如果用户登陆状态，为是否已经收藏

    private String carSource;//车源

    /**
     * With both overloads present, setStatus(5) binds to the int version and setStatus(null) to
     * this one, since null can't be an int; either way the value lands in the same Integer field.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    public boolean isIfInUserFavorites() {
        return ifInUserFavorites;
    }

    public void setIfInUserFavorites(boolean ifInUserFavorites) {
        this.ifInUserFavorites = ifInUserFavorites;
    }

    /**
     * 0 while status is unset, as ItemSummary's int status.
     */
    public int getStatus() {
        return status == null ? 0 : status;
    }

    /**
     * Autoboxes into the Integer field, so after setStatus(0) the field holds 0 rather than null,
     * and getStatus returns 0 in both cases.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Prints status as stored, so an unset status shows null here though getStatus returns 0;
     * carSource is not printed.
     */
    @Override
    public String toString() {
        return "ItemSummaryVO{" +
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
                ", ifInUserFavorites=" + ifInUserFavorites +
                '}';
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

    /**
     * Read-only: no setter exists, so the value stays null unless it is assigned outside these
     * methods.
     */
    public String getCarSource() {
        return carSource;
    }
}
