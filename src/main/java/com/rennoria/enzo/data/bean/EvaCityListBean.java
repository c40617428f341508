package com.rennoria.enzo.data.bean;

import com.rennoria.enzo.data.entity.CarCityInfo;

import java.util.HashMap;
import java.util.List;

public class EvaCityListBean {
    public String errorCode;
    /**
     * success is kept as text, not a boolean, so test it by string comparison.
     */
    public String success;
    public String errorMessage;
    public HashMap<String, List<CarCityInfo>> data;
}
