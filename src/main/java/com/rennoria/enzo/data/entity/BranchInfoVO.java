/*
 * Describes one branch by id, logo link, name, online item count, type and attention count; like
 * BannerBean, it is Serializable and holds only ints and Strings.
 */
package com.rennoria.enzo.data.entity;

import java.io.Serializable;

public class BranchInfoVO implements Serializable {
    private int branchId;
    private String branchLogoUrl;
    private String branchName;
    /**
     * A plain int, so it reads 0 until set.
     */
    private int branchItemOnlineCnt;

    /**
     * 0 plain, 1 certified, 2 high quality.
     */
    private int branchType;
    private int attentionNum;//关注人数


    public int getBranchId() {
        return branchId;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public String getBranchLogoUrl() {
        return branchLogoUrl;
    }

    public void setBranchLogoUrl(String branchLogoUrl) {
        this.branchLogoUrl = branchLogoUrl;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public int getBranchItemOnlineCnt() {
        return branchItemOnlineCnt;
    }

    public void setBranchItemOnlineCnt(int branchItemOnlineCnt) {
        this.branchItemOnlineCnt = branchItemOnlineCnt;
    }

    /**
     * branchType and attentionNum have getters but no setters, so they keep 0 unless something
     * writes the private fields directly; with no toString override, printing an instance gives
     * Object's default text.
     */
    public int getBranchType() {
        return branchType;
    }

    public int getAttentionNum() {
        return attentionNum;
    }
}
