/*
 * Carries a category as a serializable id and display name, both strings that stay null until set;
 * CategoryGroup holds one of these as its category.
 */
package com.brinelia.home.model;

import cn.jiajixin.nuwa.Hack;

import java.io.Serializable;

public class CategoryInfo implements Serializable {

	private static final long serialVersionUID = -2871733073554347899L;

	private String catId;

	private String catName;

	public CategoryInfo() {
		// Reference to the Nuwa Hack class
		Class<Hack> hackClass = Hack.class;
	}

	public String getCatId() {
		return catId;
	}

	public String getCatName() {
		return catName;
	}

	public void setCatId(String catId) {
		this.catId = catId;
	}

	public void setCatName(String catName) {
		this.catName = catName;
	}

}
