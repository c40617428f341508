/*
 * Holds the name, gender, phone and address for a viewing; the first three fields match
 * AppointmentViewUserVO by name and type.
 */
package com.rennoria.enzo.data.entity;

public class AppointmentViewAddressVO {
    private String viewUserName;
    /**
     * Gender is a boxed Integer and is null when unset; this class gives its values no meaning.
     */
    private Integer viewUserGender;
    private String viewUserPhone;
    private String viewAddress;

    @Override
    public String toString() {
        // Wraps the three strings in single quotes but not the gender, so a null name prints as
        // viewUserName='null' and a null gender as viewUserGender=null.
        return "AppointmentViewAddressVO{" +
                "viewUserName='" + viewUserName + '\'' +
                ", viewUserGender=" + viewUserGender +
                ", viewUserPhone='" + viewUserPhone + '\'' +
                ", viewAddress='" + viewAddress + '\'' +
                '}';
    }

    public String getViewUserName() {
        return viewUserName;
    }

    public void setViewUserName(String viewUserName) {
        this.viewUserName = viewUserName;
    }

    public Integer getViewUserGender() {
        return viewUserGender;
    }

    public void setViewUserGender(Integer viewUserGender) {
        this.viewUserGender = viewUserGender;
    }

    public String getViewUserPhone() {
        return viewUserPhone;
    }

    public void setViewUserPhone(String viewUserPhone) {
        this.viewUserPhone = viewUserPhone;
    }

    public String getViewAddress() {
        return viewAddress;
    }

    public void setViewAddress(String viewAddress) {
        this.viewAddress = viewAddress;
    }
}
