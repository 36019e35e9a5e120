package com.brinelia.app.bean;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A second-level goods category. statsMap counts goods per category id.
 */
public class ProductCategory implements Serializable {
	private static final long serialVersionUID = -2260618826386398914L;
	private String catId;
	private String catName;
	private Map<String, Integer> statsMap;

	/**
	 * Parses a JSON array of categories; null for null text.
	 */
	public static List<ProductCategory> parseArray(String json) {
		return JSONObject.parseArray(json, ProductCategory.class);
	}

	public String getCatId() {
		return catId;
	}
	public void setCatId(String catId) {
		this.catId = catId;
	}
	public String getCatName() {
		return catName;
	}
	public void setCatName(String catName) {
		this.catName = catName;
	}
	public Map<String, Integer> getStatsMap() {
		return statsMap;
	}
	public void setStatsMap(Map<String, Integer> statsMap) {
		this.statsMap = statsMap;
	}
}
