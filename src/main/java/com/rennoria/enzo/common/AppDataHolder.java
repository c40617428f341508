package com.rennoria.enzo.common;

import com.rennoria.enzo.data.entity.CarModelVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide state the valuation screens hand to each other: the models of the chosen series,
 * the models per year tab, and two flags.
 */
public class AppDataHolder {

    /** The models of the series last chosen, as the server returned them. */
    public static List<CarModelVO> carModelList;

    /** Models per year tab, keyed by the tab's year as CarFragment gets it in its arguments. */
    public static Map<String, List<CarModelVO>> carModelMap = new HashMap<>();

    /** Set to 2 when a model has been picked. */
    public static int carSelectFlag;

    /** 2 asks the valuation screen to clear the shown registration date, which sets it back to 1. */
    public static int regDateState = 1;
}
