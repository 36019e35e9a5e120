/*
 * Handles a tap on one secondary-category chip. It unchecks every view in the shared list, checks
 * the tapped one, and asks the activity to reload goods for the current top-level category,
 * filtered by this chip's category id.
 */
package com.brinelia.app.activity;

import android.view.View;
import android.widget.CheckedTextView;

import com.brinelia.app.bean.ProductCategory;

import java.util.Iterator;
import java.util.List;

class CategoryClickListener implements View.OnClickListener {
	final GoodsManagerActivity activity;
	/**
	 * Each element is cast to CheckedTextView, so any other view type in this list would throw
	 * ClassCastException.
	 */
	final List categories;
	final ProductCategory category;

	CategoryClickListener(GoodsManagerActivity args, List categoryViews, ProductCategory selectedCategory) {
		this.activity = args;
		this.categories = categoryViews;
		this.category = selectedCategory;
	}

	@Override
	public void onClick(View v) {
		Iterator iter = categories.iterator();
		while (iter.hasNext()) {
			CheckedTextView tv = (CheckedTextView) iter.next();
			tv.setChecked(false);
		}
		CheckedTextView tv = (CheckedTextView) v;
		tv.setChecked(true);
		activity.loadGoodsList(activity.catsNow, String.valueOf(this.category
				.getCatId()));
	}
}
