/*
 * Holds a valuation result, all exposed through getters and setters: the default car condition, a
 * list of per-condition price rows as EvalPriceVo, the emission standard, the new-car price and a
 * report URL.
 */
package com.rennoria.enzo.data.entity;

import java.io.Serializable;
import java.util.List;

public class EvaluationDetailsVO implements Serializable {
    private String defaultCarcondition;// 车况
    private List<EvalPriceVo> evalPriceList;
    private String dischargeStandard; // 排放标准
    private String modelPrice; // 新车价格
    private String detailReportUrl;

    /**
     * Wraps each string field in quotes, so a null shows as 'null' inside quotes. The list prints
     * through its own toString, and since EvalPriceVo defines none, each row prints in Object's
     * class-name-and-hash form.
     */
    @Override
    public String toString() {
        return "EvaluationDetailsVO{" +
                "defaultCarcondition='" + defaultCarcondition + '\'' +
                ", evalPriceList=" + evalPriceList +
                ", dischargeStandard='" + dischargeStandard + '\'' +
                ", modelPrice='" + modelPrice + '\'' +
                ", detailReportUrl='" + detailReportUrl + '\'' +
                '}';
    }

    public String getDefaultCarcondition() {
        return defaultCarcondition;
    }

    public void setDefaultCarcondition(String defaultCarcondition) {
        this.defaultCarcondition = defaultCarcondition;
    }

    /**
     * Returns the stored list itself, so adding or removing rows through it changes this object.
     */
    public List<EvalPriceVo> getEvalPriceList() {
        return evalPriceList;
    }

    public void setEvalPriceList(List<EvalPriceVo> evalPriceList) {
        this.evalPriceList = evalPriceList;
    }

    public String getDischargeStandard() {
        return dischargeStandard;
    }

    public void setDischargeStandard(String dischargeStandard) {
        this.dischargeStandard = dischargeStandard;
    }

    public String getModelPrice() {
        return modelPrice;
    }

    public void setModelPrice(String modelPrice) {
        this.modelPrice = modelPrice;
    }

    public String getDetailReportUrl() {
        return detailReportUrl;
    }

    public void setDetailReportUrl(String detailReportUrl) {
        this.detailReportUrl = detailReportUrl;
    }
}
