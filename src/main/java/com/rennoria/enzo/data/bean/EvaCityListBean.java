/*
 * Response envelope with public string status fields and a map from string keys to CarCityInfo
 * lists.
 */
package com.rennoria.enzo.data.bean;

import com.rennoria.enzo.data.entity.CarCityInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class EvaCityListBean {
    public String errorCode;
    public String success;
    public String errorMessage;
    public HashMap<String, ArrayList<CarCityInfo>> data;
}
