/*
 * Describes one banner by an id, a picture link, a detail link and a title.
 */
package com.rennoria.enzo.data.entity;

import java.io.Serializable;

/**
 * Serializable, and every field is a String or the long id, so Java serialization of it needs
 * no other Serializable types.
 */
public class BannerBean implements Serializable {
    /**
     * bannerId has no setter, so it stays 0 unless something writes the private field directly.
     */
    private long bannerId;

    private String pictureUrl;

    private String detailUrl;

    private String detailTitle;

    @Override
    public String toString() {
        // Leaves bannerId out, so two banners that differ only by id print the same text.
        return "BannerBean{" +
                "pictureUrl='" + pictureUrl + '\'' +
                ", detailUrl='" + detailUrl + '\'' +
                ", detailTitle='" + detailTitle + '\'' +
                '}';
    }

    public long getBannerId() {
        return bannerId;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getDetailTitle() {
        return detailTitle;
    }

    public void setDetailTitle(String detailTitle) {
        this.detailTitle = detailTitle;
    }
}
