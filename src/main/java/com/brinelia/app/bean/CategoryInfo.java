package com.brinelia.app.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * A first-level goods category of a shop. param is the filter sent back when listing its goods;
 * isHavecat is 1 while the current second-level category still has goods, else 0.
 */
public class CategoryInfo implements Serializable {
	private static final long serialVersionUID = 8150312957724010553L;
	private String catId;
	private String catName;
	private String name;
	private int isHavecat;
	private Map<String, Object> param;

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
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getIsHavecat() {
		return isHavecat;
	}
	public void setIsHavecat(int isHavecat) {
		this.isHavecat = isHavecat;
	}
	public Map<String, Object> getParam() {
		return param;
	}
	public void setParam(Map<String, Object> param) {
		this.param = param;
	}
}
