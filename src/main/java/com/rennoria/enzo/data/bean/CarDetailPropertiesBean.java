package com.rennoria.enzo.data.bean;

import java.io.Serializable;

/**
 * One named parameter of a car (e.g. gearbox, emission standard) with its shown value.
 */
public class CarDetailPropertiesBean implements Serializable {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
