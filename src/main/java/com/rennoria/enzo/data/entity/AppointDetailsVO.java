/*
 * Holds the full record of one appointment: its id, an item summary, a status object, a view
 * address and four timestamps, each private with a plain getter and setter. Every field starts
 * null, and the setters store values as given, with no check on the order of the times or on
 * whether they agree with the status.
 */
package com.rennoria.enzo.data.entity;

import java.util.Date;

public class AppointDetailsVO {
    private Long appointmentId;
    private ItemSummaryVO itemSummary;
    private AppointmentStatusVO appointmentStatus;
    /**
     * The four Date fields hold mutable java.util.Date objects; each getter returns the stored
     * reference, so changing a returned Date also changes this record.
     */
    private Date appointmentSubmitTime;
    private Date viewTime;
    private AppointmentViewAddressVO appointmentViewAddress;
    private Date viewFinishTime;
    private Date appointmentCancelTime;

    @Override
    public String toString() {
        // Prints each Date with Date.toString in the default time zone, and any unset field as
        // null.
        return "AppointDetailsVO{" +
                "appointmentId=" + appointmentId +
                ", itemSummary=" + itemSummary +
                ", appointmentStatus=" + appointmentStatus +
                ", appointmentSubmitTime=" + appointmentSubmitTime +
                ", viewTime=" + viewTime +
                ", appointmentViewAddress=" + appointmentViewAddress +
                ", viewFinishTime=" + viewFinishTime +
                ", appointmentCancelTime=" + appointmentCancelTime +
                '}';
    }

    public Long getAppointmentId() {
        return appointmentId;
    }

    public void setAppointmentId(Long appointmentId) {
        this.appointmentId = appointmentId;
    }

    public ItemSummaryVO getItemSummary() {
        return itemSummary;
    }

    public void setItemSummary(ItemSummaryVO itemSummary) {
        this.itemSummary = itemSummary;
    }

    public AppointmentStatusVO getAppointmentStatus() {
        return appointmentStatus;
    }

    public void setAppointmentStatus(AppointmentStatusVO appointmentStatus) {
        this.appointmentStatus = appointmentStatus;
    }

    public Date getAppointmentSubmitTime() {
        return appointmentSubmitTime;
    }

    public void setAppointmentSubmitTime(Date appointmentSubmitTime) {
        this.appointmentSubmitTime = appointmentSubmitTime;
    }

    public Date getViewTime() {
        return viewTime;
    }

    public void setViewTime(Date viewTime) {
        this.viewTime = viewTime;
    }

    public AppointmentViewAddressVO getAppointmentViewAddress() {
        return appointmentViewAddress;
    }

    public void setAppointmentViewAddress(AppointmentViewAddressVO appointmentViewAddress) {
        this.appointmentViewAddress = appointmentViewAddress;
    }

    public Date getViewFinishTime() {
        return viewFinishTime;
    }

    public void setViewFinishTime(Date viewFinishTime) {
        this.viewFinishTime = viewFinishTime;
    }

    public Date getAppointmentCancelTime() {
        return appointmentCancelTime;
    }

    public void setAppointmentCancelTime(Date appointmentCancelTime) {
        this.appointmentCancelTime = appointmentCancelTime;
    }

}
