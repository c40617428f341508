/*
 * Wraps an ArrayList of CityItemVO; because the type is the concrete ArrayList, setData accepts no
 * other kind of List.
 */
package com.rennoria.enzo.data.entity;

import java.util.ArrayList;

public class CityListVO {
    private ArrayList<CityItemVO> data;

    public ArrayList<CityItemVO> getData() {
        return data;
    }

    public void setData(ArrayList<CityItemVO> data) {
        this.data = data;
    }
}
