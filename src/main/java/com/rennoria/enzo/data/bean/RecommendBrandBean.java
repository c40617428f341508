/*
 * Holds one brand category for a recommendation list, with plain get and set access and Java
 * serialization: its id, its parent category id, a display name and an icon URL.
 */
package com.rennoria.enzo.data.bean;

import java.io.Serializable;

public class RecommendBrandBean implements Serializable {

	/**
	 * parentCategoryId : 0
	 * brandCategoryName : 奥迪
	 * brandCategoryId : 14
	 */

	private int parentCategoryId;
	private String brandCategoryName;
	/**
	 * This key is missing from the sample above, and like every field here it keeps its default,
	 * null, until it is set.
	 */
	private String iconUrl;
	private int brandCategoryId;

	public int getParentCategoryId() {
		return parentCategoryId;
	}

	public void setParentCategoryId(int parentCategoryId) {
		this.parentCategoryId = parentCategoryId;
	}

	public String getBrandCategoryName() {
		return brandCategoryName;
	}

	public void setBrandCategoryName(String brandCategoryName) {
		this.brandCategoryName = brandCategoryName;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public int getBrandCategoryId() {
		return brandCategoryId;
	}

	public void setBrandCategoryId(int brandCategoryId) {
		this.brandCategoryId = brandCategoryId;
	}
}
