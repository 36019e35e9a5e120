package com.brinelia.h.bean;

/**
 * Category statistics answer; productCategory keeps the JSON text of the category array.
 */
public class ResultStringResult {
	private String productCategory;

	public String getProductCategory() {
		return productCategory;
	}
	public void setProductCategory(String productCategory) {
		this.productCategory = productCategory;
	}
}
