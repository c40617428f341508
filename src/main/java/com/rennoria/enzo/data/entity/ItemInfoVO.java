/*
 * Holds the full detail of one car item as a serializable mutable bean: identity, category links,
 * regions, dates, prices, pictures, store and service details, two view flags for the contrast
 * list and two user-state flags. Most fields have an unchecked getter and setter, but the fields
 * from carName through serviceInfo have getters only, so no method of this class changes them.
 * Boxed Integer and Long fields stay null when absent, and unboxing them into int or long throws
 * NullPointerException. Dates use java.sql.Date, so a java.util.Date from ItemSummaryVO has to be
 * converted before it can be passed to these setters.
 */
package com.rennoria.enzo.data.entity;

import com.rennoria.enzo.data.bean.CarDetailPropertiesBean;

import java.io.Serializable;
import java.sql.Date;
import java.util.List;

public class ItemInfoVO implements Serializable {
    /**
     * Fixed version for Java serialization; changing it makes previously serialized instances
     * unreadable by this class.
     */
    private static final long serialVersionUID = 8942739097510485447L;

    /**
     * Boxed Long, so an absent id stays null and auto-unboxing it into a long throws.
     */
    private Long itemId;//物品ID
    private AgencyVO agency;//所属机构
    private BrandCategoryVO brand;//所属品牌
    /**
     * series, year and model reuse the same BrandCategoryVO type as brand, so the field a value
     * sits in is the only thing that says which level it describes.
     */
    private BrandCategoryVO series;//在售、在产车系
    private BrandCategoryVO year;//在售、在产车型、车系（款型、年款）
    private BrandCategoryVO model;//同款车型
    private BrandPropertiesVO modelProperties;//同款车型的属性
    /**
     * The three regions share one type; nothing in this class orders or relates them.
     */
    private RegionVO region1;//所属地区
    private RegionVO region2;//所属地区
    private RegionVO region3; //所属地区
    /**
     * Stored as a bare Integer code; this class holds no mapping from code to colour.
     */
    private Integer externalColor;//红，黄怕蓝发白
    private Date firstRegisterDate;//出厂时间
    private Integer currentMileage;//目前行程
    private Integer price;//售价
    private Integer serviceFee;//服务费
    /**
     * A separate breakdown object alongside the flat price and serviceFee fields; the class does
     * not keep the two in step.
     */
    private PriceInfo priceInfo;    //车辆售价信息
    private Integer status;//状态
    private String firstPic;//封面图片
    private Integer ownerChangeTimes;//过户次数
    private Date annualInspectionExpiredDate;//年检到期时间
    private Date trafficInsuranceExpiredDate;//交强险到期时间
    private Date commercialInsuranceExpiredDate;//商业险到期时间
    /**
     * pictures holds full picture objects while pictureUrls below holds plain strings; the two are
     * independent, so one can be filled while the other is null.
     */
    private List<ItemPictureVO> pictures;//图片VO
    private BranchInfoVO branchInfoVO;      //4S门店信息

    /**
     * From here through serviceInfo the fields have getters but no setters, so the setters of this
     * class can't change them.
     */
    private String carName;//车辆名称
    /**
     * 10 high quality, 20 certified; 30 shows no tag.
     */
    private int carType;
    private String carSource;//车源
    private String carSourceName;//车源名称
    private String summaryPictureUrl;//概览图片
    private List<String> pictureUrls;//图片地址
    private String description;//车况描述
    private String consultPhone;//咨询电话
    /**
     * Both property lists use CarDetailPropertiesBean; nothing here relates itemBaseInfoSix to
     * itemBaseInfoAll or checks either list's length.
     */
    private List<CarDetailPropertiesBean> itemBaseInfoSix;//主要参数
    private List<CarDetailPropertiesBean> itemBaseInfoAll;//全部参数
    private ServiceInfoVO serviceInfo;//服务信息
    /**
     * View flag set and read only through its plain accessors; it is not printed by toString, and
     * the class defines no equals that would compare it.
     */
    private boolean contrastSelected;//对比列表中是否选中
    /**
     * Set by the contrast list only: greyed rows cannot be selected while two others are.
     */
    private boolean grey;


    /**
     * The explicit false equals the default a boolean field gets anyway; unlike contrastSelected
     * and grey, this flag is printed by toString.
     */
    private boolean ifInUserFavorites = false;   //如果已经在用户收藏里，状态为true
    private boolean ifUserHaveUnfinishedAppointment = false;   //是否有未结束的预约


    public boolean isIfInUserFavorites() {
        return ifInUserFavorites;
    }

    public void setIfInUserFavorites(boolean ifInUserFavorites) {
        this.ifInUserFavorites = ifInUserFavorites;
    }

    /**
     * Static, so the serialization constant can be read without an instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Prints fields in declaration order from itemId through pictures, then the two user-state
     * flags; branchInfoVO, the carName-to-serviceInfo fields, contrastSelected and grey are not
     * printed. Nested objects use their own toString, and nulls print as null.
     */
    @Override
    public String toString() {
        return "ItemInfoVO{" +
                "itemId=" + itemId +
                ", agency=" + agency +
                ", brand=" + brand +
                ", series=" + series +
                ", year=" + year +
                ", model=" + model +
                ", modelProperties=" + modelProperties +
                ", region1=" + region1 +
                ", region2=" + region2 +
                ", region3=" + region3 +
                ", externalColor=" + externalColor +
                ", firstRegisterDate=" + firstRegisterDate +
                ", currentMileage=" + currentMileage +
                ", price=" + price +
                ", serviceFee=" + serviceFee +
                ", priceInfo=" + priceInfo +
                ", status=" + status +
                ", firstPic='" + firstPic + '\'' +
                ", ownerChangeTimes=" + ownerChangeTimes +
                ", annualInspectionExpiredDate=" + annualInspectionExpiredDate +
                ", trafficInsuranceExpiredDate=" + trafficInsuranceExpiredDate +
                ", commercialInsuranceExpiredDate=" + commercialInsuranceExpiredDate +
                ", pictures=" + pictures +
                ", ifInUserFavorites=" + ifInUserFavorites +
                ", ifUserHaveUnfinishedAppointment=" + ifUserHaveUnfinishedAppointment +
                '}';
    }

    public BranchInfoVO getBranchInfoVO() {
        return branchInfoVO;
    }

    public void setBranchInfoVO(BranchInfoVO branchInfoVO) {
        this.branchInfoVO = branchInfoVO;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public AgencyVO getAgency() {
        return agency;
    }

    public void setAgency(AgencyVO agency) {
        this.agency = agency;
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

    public BrandPropertiesVO getModelProperties() {
        return modelProperties;
    }

    public void setModelProperties(BrandPropertiesVO modelProperties) {
        this.modelProperties = modelProperties;
    }

    public RegionVO getRegion1() {
        return region1;
    }

    public void setRegion1(RegionVO region1) {
        this.region1 = region1;
    }

    public RegionVO getRegion2() {
        return region2;
    }

    public void setRegion2(RegionVO region2) {
        this.region2 = region2;
    }

    public RegionVO getRegion3() {
        return region3;
    }

    public void setRegion3(RegionVO region3) {
        this.region3 = region3;
    }

    public Integer getExternalColor() {
        return externalColor;
    }

    public void setExternalColor(Integer externalColor) {
        this.externalColor = externalColor;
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

    public Integer getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(Integer serviceFee) {
        this.serviceFee = serviceFee;
    }

    public PriceInfo getPriceInfo() {
        return priceInfo;
    }

    public void setPriceInfo(PriceInfo priceInfo) {
        this.priceInfo = priceInfo;
    }

    /**
     * Returns the boxed status, which may be null, whereas ItemSummaryVO.getStatus turns null into
     * 0.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getFirstPic() {
        return firstPic;
    }

    public void setFirstPic(String firstPic) {
        this.firstPic = firstPic;
    }

    public Integer getOwnerChangeTimes() {
        return ownerChangeTimes;
    }

    public void setOwnerChangeTimes(Integer ownerChangeTimes) {
        this.ownerChangeTimes = ownerChangeTimes;
    }

    public Date getAnnualInspectionExpiredDate() {
        return annualInspectionExpiredDate;
    }

    public void setAnnualInspectionExpiredDate(Date annualInspectionExpiredDate) {
        this.annualInspectionExpiredDate = annualInspectionExpiredDate;
    }

    public Date getTrafficInsuranceExpiredDate() {
        return trafficInsuranceExpiredDate;
    }

    public void setTrafficInsuranceExpiredDate(Date trafficInsuranceExpiredDate) {
        this.trafficInsuranceExpiredDate = trafficInsuranceExpiredDate;
    }

    public Date getCommercialInsuranceExpiredDate() {
        return commercialInsuranceExpiredDate;
    }

    public void setCommercialInsuranceExpiredDate(Date commercialInsuranceExpiredDate) {
        this.commercialInsuranceExpiredDate = commercialInsuranceExpiredDate;
    }

    public List<ItemPictureVO> getPictures() {
        return pictures;
    }

    public void setPictures(List<ItemPictureVO> pictures) {
        this.pictures = pictures;
    }

    public boolean isIfUserHaveUnfinishedAppointment() {
        return ifUserHaveUnfinishedAppointment;
    }

    public void setIfUserHaveUnfinishedAppointment(boolean ifUserHaveUnfinishedAppointment) {
        this.ifUserHaveUnfinishedAppointment = ifUserHaveUnfinishedAppointment;
    }

    public String getCarName() {
        return carName;
    }

    /**
     * Returns 0 when carType was never assigned, a value outside the codes listed on the field.
     */
    public int getCarType() {
        return carType;
    }

    public String getCarSource() {
        return carSource;
    }

    public String getCarSourceName() {
        return carSourceName;
    }

    public String getSummaryPictureUrl() {
        return summaryPictureUrl;
    }

    public List<String> getPictureUrls() {
        return pictureUrls;
    }

    public String getDescription() {
        return description;
    }

    public String getConsultPhone() {
        return consultPhone;
    }

    public List<CarDetailPropertiesBean> getItemBaseInfoSix() {
        return itemBaseInfoSix;
    }

    public List<CarDetailPropertiesBean> getItemBaseInfoAll() {
        return itemBaseInfoAll;
    }

    public ServiceInfoVO getServiceInfo() {
        return serviceInfo;
    }

    /**
     * contrastSelected and grey are independent flags; no method here clears one when the other
     * changes, so keeping them consistent falls to their callers.
     */
    public boolean isContrastSelected() {
        return contrastSelected;
    }

    public void setContrastSelected(boolean contrastSelected) {
        this.contrastSelected = contrastSelected;
    }

    public boolean isGrey() {
        return grey;
    }

    public void setGrey(boolean grey) {
        this.grey = grey;
    }
}
