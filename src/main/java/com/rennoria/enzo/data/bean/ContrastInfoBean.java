package com.rennoria.enzo.data.bean;

import java.util.List;

/**
 * One compared parameter: its name and the value for each car, in the order of the cars.
 */
public class ContrastInfoBean {

    private String name;
    private List<String> values;

    public String getName() {
        return name;
    }

    public List<String> getValues() {
        return values;
    }
}
