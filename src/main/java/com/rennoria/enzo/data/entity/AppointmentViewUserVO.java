/*
 * Holds the name, gender and phone of a viewing user, with the same fields as
 * AppointmentViewAddressVO minus the address.
 */
package com.rennoria.enzo.data.entity;

public class AppointmentViewUserVO {
    private String viewUserName;
    private Integer viewUserGender;
    private String viewUserPhone;

    /**
     * The empty no-arg constructor leaves all three fields null; as an explicit constructor it
     * stays available if another constructor is added, whereas the implicit default one would then
     * disappear.
     */
    public AppointmentViewUserVO() {
    }

    @Override
    public String toString() {
        return "AppointmentViewUserVO{" +
                "viewUserName='" + viewUserName + '\'' +
                ", viewUserGender=" + viewUserGender +
                ", viewUserPhone='" + viewUserPhone + '\'' +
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
}
