/*
 * Describes one picture of an item: the owning item's id, a position code, an address and a
 * description, all boxed or reference types that stay null until set. It is serializable and is
 * the picture type used by ItemInfoVO, ItemSummary and ItemSummaryVO.
 */
package com.rennoria.enzo.data.entity;

import java.io.Serializable;

public class ItemPictureVO implements Serializable {

    private Long itemId;//图片外键
    private Integer picturePositionCode;//图片分类
    private String pictureUrl;  //图片URL
    private String pictureDescription;//图片描述

    /**
     * Quotes the two string fields and leaves the numeric ones bare, so an unset url prints as
     * 'null'.
     */
    @Override
    public String toString() {
        return "ItemPictureVO{" +
                "itemId=" + itemId +
                ", picturePositionCode=" + picturePositionCode +
                ", pictureUrl='" + pictureUrl + '\'' +
                ", pictureDescription='" + pictureDescription + '\'' +
                '}';
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public Integer getPicturePositionCode() {
        return picturePositionCode;
    }

    public void setPicturePositionCode(Integer picturePositionCode) {
        this.picturePositionCode = picturePositionCode;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getPictureDescription() {
        return pictureDescription;
    }

    public void setPictureDescription(String pictureDescription) {
        this.pictureDescription = pictureDescription;
    }
}
