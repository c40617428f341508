package com.rennoria.enzo.data.entity;

/**
 * State of an appointment: its code (10 booked, 30 to view, 40 viewed, 50 cancelled) and name.
 */
public class AppointmentStatusVO {

    private Integer statusCode;
    private String statusName;

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getStatusName() {
        return statusName;
    }
}
