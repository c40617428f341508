package com.rennoria.enzo.data.entity;

/**
 * A tool of the home page's tool grid: its id (1 to 6 have their own icons), name and icon URL.
 */
public class RecommendToolsBean {

    private int id;
    private String name;
    private String url;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
