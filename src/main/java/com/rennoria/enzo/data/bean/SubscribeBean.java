/*
 * Holds one saved subscription: its id, the owning user's id, a display label, the filter
 * conditions as a nested SubscribeConditionBean, and a count of newly listed items. The nested
 * bean also implements Serializable, so the whole subscription is meant to go through Java
 * serialization together.
 */
package com.rennoria.enzo.data.bean;

import java.io.Serializable;

public class SubscribeBean implements Serializable {

    /**
     * itemSubscribeConditionVO : {"cityLabel":"北京","seriesLabel":"全部车系","brandLabel":"奥迪","ageEnd":0,"seatNumberLabel":"全部座位数","ageLabel":"车龄不限","gearboxLabel":"全部排量","brandId":14,"city":{"cityDesc":"北京","areaCode":"110000","latitude":"39.904107","regionType":"2","regionName":"北京市","longitude":"116.412232","parentCode":"156000"},"emissionEnd":0,"mileageEnd":0,"mileageLabel":"全部公里","emissionStart":0,"emissionLabel":"全部排放","seatNumberEnd":0,"brand":"奥迪","priceLabel":"全部价格","seriesId":0,"emissionStandard":0,"mileageStart":0,"seriesName":"","priceStart":0,"priceEnd":0,"seatNumberStart":0,"ageStart":0}
     * itemSubscribeId : 12
     * label : 北京—奥迪
     */

    private SubscribeConditionBean itemSubscribeConditionVO;
    /**
     * 新上架车源数量
     */
    private long new0nShelvesItemCount;
    /**
     * The ids and the count are longs that read 0 until set, so a stored 0 cannot be told apart
     * from a value that was never supplied.
     */
    private long itemSubscribeId;
    private String label;
    /**
     * This key is absent from the sample above, and it is set separately from the label and the
     * conditions.
     */
    private long userId;

    /**
     * Returns the stored instance itself, so edits made through it also change this subscription's
     * conditions.
     */
    public SubscribeConditionBean getItemSubscribeConditionVO() {
        return itemSubscribeConditionVO;
    }

    public void setItemSubscribeConditionVO(SubscribeConditionBean itemSubscribeConditionVO) {
        this.itemSubscribeConditionVO = itemSubscribeConditionVO;
    }

    public long getNewOnShelvesItemCount() {
        return new0nShelvesItemCount;
    }

    public void setNewOnShelvesItemCount(long new0nShelvesItemCount) {
        this.new0nShelvesItemCount = new0nShelvesItemCount;
    }

    public long getItemSubscribeId() {
        return itemSubscribeId;
    }

    public void setItemSubscribeId(long itemSubscribeId) {
        this.itemSubscribeId = itemSubscribeId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

}
