package com.rennoria.enzo.data.bean;

import java.util.List;

/**
 * A comparison of cars: the cars, and the compared parameters row by row.
 */
public class ContrastDetailBean {

    private List<CarInfoBean> carInfo;
    private List<ContrastInfoBean> contrastInfo;

    public List<CarInfoBean> getCarInfo() {
        return carInfo;
    }

    public List<ContrastInfoBean> getContrastInfo() {
        return contrastInfo;
    }
}
