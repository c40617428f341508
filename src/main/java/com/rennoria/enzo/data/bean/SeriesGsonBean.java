package com.rennoria.enzo.data.bean;

import java.util.List;

/**
 * The answer of the valuation series list: the series of one brand.
 */
public class SeriesGsonBean {

    public int success;

    public String errorCode;

    public String errorMessage;

    public List<SeriesVO> data;

    public int getSuccess() {
        return success;
    }

    public List<SeriesVO> getData() {
        return data;
    }

    /**
     * One series of the brand.
     */
    public static class SeriesVO {

        private int seriesId;
        private String seriesName;

        public int getSeriesId() {
            return seriesId;
        }

        public String getSeriesName() {
            return seriesName;
        }
    }
}
