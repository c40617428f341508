package com.rennoria.enzo.data.entity;

import java.io.Serializable;

/**
 * The user's evaluation of a finished appointment: star level and text.
 */
public class AppointmentEvaluateVO implements Serializable {

    private int starLevel;
    private String evaluate;

    public int getStarLevel() {
        return starLevel;
    }

    public String getEvaluate() {
        return evaluate;
    }
}
