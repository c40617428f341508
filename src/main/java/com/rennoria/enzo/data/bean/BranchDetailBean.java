package com.rennoria.enzo.data.bean;

/**
 * A store (dealer branch): its name, pictures, rating, type, notice, contact and place.
 */
public class BranchDetailBean {

    private long branchId;
    private String branchName;
    private String branchLogoUrl;
    /**
     * The shop-sign picture shown at the top of the store screen.
     */
    private String branchSign;
    /**
     * The star rating, as text holding a number (e.g. "4.5").
     */
    private String evaluation;
    /**
     * Favourable-review rate in percent, as text (e.g. "98").
     */
    private String rate;
    /**
     * 0 plain, 1 certified, 2 high quality.
     */
    private int branchType;
    private boolean isFavorites;
    private String notice;
    private String openTime;
    private String phone;
    private String address;
    private Double latitude;
    private Double longitude;

    public long getBranchId() {
        return branchId;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getBranchLogoUrl() {
        return branchLogoUrl;
    }

    public String getBranchSign() {
        return branchSign;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public String getRate() {
        return rate;
    }

    public int getBranchType() {
        return branchType;
    }

    public boolean getIsFavorites() {
        return isFavorites;
    }

    public String getNotice() {
        return notice;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}
