/*
 * Bean holding a list of category rows with a getter and setter; rows stays null until set.
 */
package com.brinelia.h.bean;

import com.brinelia.app.bean.CategoryInfo;

import java.util.List;

/**
 * A shop's first-level categories.
 */
public class CategoryResult {
	private List<CategoryInfo> rows;

	public List<CategoryInfo> getRows() {
		return rows;
	}
	public void setRows(List<CategoryInfo> rows) {
		this.rows = rows;
	}
}
