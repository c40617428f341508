/*
 * Holds general service terms: a quality-assurance period in days, a quality-assurance mileage
 * limit, a fee-return period in days, a basic detection item code and a yes/no flag.
 */
package com.rennoria.enzo.data.entity;

import java.io.Serializable;

public class ServiceInfoVO implements Serializable {
    /**
     * A fixed serial version keeps earlier serialized forms readable after compatible class
     * changes; without it, the JVM computes one from the class shape.
     */
    private static final long serialVersionUID = 7289284737866057081L;
    /**
     * 品质保障期限，天数，通用档案信息
     */
    private Integer qualityAssurancePeriod;
    /**
     * 品质保障里程,单位公里,通用档案信息
     */
    private Integer qualityAssuranceMileage;
    /**
     * 手续费返还日期，天数,通用档案信息
     */
    private Integer returnPeriod;
    /**
     * 基础检测项编码,通用档案信息
     */
    private Integer itemDetectionCode;
    /** 是否包含验、证、照,通用档案信息 */
    private boolean ifDoForCustomer;

    /**
     * Exposes the constant through a static method, since it does not vary per instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * The Integer fields may be null, which is distinct from 0, so unboxing a missing value into
     * an int throws NullPointerException. The boolean flag instead defaults to false.
     */
    public Integer getQualityAssurancePeriod() {
        return qualityAssurancePeriod;
    }

    public void setQualityAssurancePeriod(Integer qualityAssurancePeriod) {
        this.qualityAssurancePeriod = qualityAssurancePeriod;
    }

    public Integer getQualityAssuranceMileage() {
        return qualityAssuranceMileage;
    }

    public void setQualityAssuranceMileage(Integer qualityAssuranceMileage) {
        this.qualityAssuranceMileage = qualityAssuranceMileage;
    }

    public Integer getReturnPeriod() {
        return returnPeriod;
    }

    public void setReturnPeriod(Integer returnPeriod) {
        this.returnPeriod = returnPeriod;
    }

    public Integer getItemDetectionCode() {
        return itemDetectionCode;
    }

    public void setItemDetectionCode(Integer itemDetectionCode) {
        this.itemDetectionCode = itemDetectionCode;
    }

    public boolean isIfDoForCustomer() {
        return ifDoForCustomer;
    }

    public void setIfDoForCustomer(boolean ifDoForCustomer) {
        this.ifDoForCustomer = ifDoForCustomer;
    }
}
