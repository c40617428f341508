/*
 * Describes one car model: its name, id, new-car price, model year, registration-year bounds,
 * displacement and gear type. The fields are public and are also exposed through getters and
 * setters, so both routes read and write the same state.
 */
package com.rennoria.enzo.data.entity;

import java.io.Serializable;

public class CarModelVO implements Serializable {
	 public String modelName;
	 /** 最大上牌年 */
	 public String maxRegYear;
	 /** 新车价格 */
	 public String modelPrice;
	 /** 年款 */
	    public String modelYear;
	/**
	 * modelId is the only numeric field and reads 0 until set. Years and price are strings, so
	 * comparing them as text puts "9" after "10".
	 */
	public int modelId;
	public String liter;
	public String minRegYear;
	public String gearType;

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public String getMaxRegYear() {
		return maxRegYear;
	}

	public void setMaxRegYear(String maxRegYear) {
		this.maxRegYear = maxRegYear;
	}

	public String getModelPrice() {
		return modelPrice;
	}

	public void setModelPrice(String modelPrice) {
		this.modelPrice = modelPrice;
	}

	public int getModelId() {
		return modelId;
	}

	public void setModelId(int modelId) {
		this.modelId = modelId;
	}

	public String getLiter() {
		return liter;
	}

	public void setLiter(String liter) {
		this.liter = liter;
	}

	public String getMinRegYear() {
		return minRegYear;
	}

	public void setMinRegYear(String minRegYear) {
		this.minRegYear = minRegYear;
	}

	public String getGearType() {
		return gearType;
	}

	public void setGearType(String gearType) {
		this.gearType = gearType;
	}

	public String getModelYear() {
		return modelYear;
	}

	public void setModelYear(String modelYear) {
		this.modelYear = modelYear;
	}
}
