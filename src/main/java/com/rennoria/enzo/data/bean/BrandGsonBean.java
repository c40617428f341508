package com.rennoria.enzo.data.bean;

import com.rennoria.enzo.data.entity.BrandVO;

import java.util.HashMap;
import java.util.List;

/**
 * The answer of the valuation brand list: brands grouped under their initial letter.
 */
public class BrandGsonBean {

    public int success;

    public String errorCode;

    public String errorMessage;

    public HashMap<String, List<BrandVO>> data;
}
