/*
 * Holds the id, item summary and status of one appointment: the same three fields, with the same
 * types, that open AppointDetailsVO, which adds the times and an address.
 */
package com.rennoria.enzo.data.entity;

public class AppointSummaryVO {
    /**
     * appointmentId is a boxed Long, so it is null until set, and unboxing it then throws
     * NullPointerException.
     */
    private Long appointmentId;
    private ItemSummaryVO itemSummary;
    private AppointmentStatusVO appointmentStatus;

    @Override
    public String toString() {
        return "AppointSummaryVO{" +
                "appointmentId=" + appointmentId +
                ", itemSummary=" + itemSummary +
                ", appointmentStatus=" + appointmentStatus +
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
}
