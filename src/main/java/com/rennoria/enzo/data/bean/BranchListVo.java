package com.rennoria.enzo.data.bean;

import java.util.List;

/**
 * One page of stores and the total number of stores found.
 */
public class BranchListVo {

    private int totalNum;
    private List<BranchDetailBean> data;

    public int getTotalNum() {
        return totalNum;
    }

    public List<BranchDetailBean> getData() {
        return data;
    }
}
