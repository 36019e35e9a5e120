/*
 * Serializable holder that pairs a list of CategoryInfo entries with two int counts, an item total
 * and a promotion count. Nothing is computed here, so the caller must set each value, and the list
 * stays null until setCats is called.
 */
package com.brinelia.h.f.item;

import com.brinelia.app.bean.CategoryInfo;

import java.io.Serializable;
import java.util.List;

public class ItemCatsResult implements Serializable {

	private static final long serialVersionUID = 7737703273766442642L;

	private List<CategoryInfo> cats;

	private int totalItems;
	
	private int promotionCount;

	public List<CategoryInfo> getCats() {
		return cats;
	}

	public int getPromotionCount() {
		return promotionCount;
	}

	public int getTotalItems() {
		return totalItems;
	}

	public void setCats(List<CategoryInfo> cats) {
		this.cats = cats;
	}

	public void setPromotionCount(int promotionCount) {
		this.promotionCount = promotionCount;
	}

	public void setTotalItems(int totalItems) {
		this.totalItems = totalItems;
	}

}
