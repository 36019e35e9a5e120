/*
 * Makes a group of CheckedTextViews act as a single choice of sub-category. A tap unchecks every
 * view in checkedViews, checks the tapped view and reloads the current category's goods from page
 * 0.
 */
package com.brinelia.app.activity;

import android.view.View;
import android.widget.CheckedTextView;

import com.brinelia.app.bean.ProductCategory;

import java.util.List;

/**
 * 商品子分类点击单选
 */
class GoodsSubCatCheckListener implements View.OnClickListener {
	
	final GoodsAddActivity activity;
	final List checkedViews;
	final ProductCategory category;
	
	/**
	 * checkedViews must hold only CheckedTextViews, and the tapped view must be one too, since
	 * both are cast without a check.
	 */
	GoodsSubCatCheckListener(GoodsAddActivity activity,List checkedViews,ProductCategory category) {
		this.activity = activity;
		this.checkedViews = checkedViews;
		this.category = category;
	}	

	@Override
	public void onClick(View v) {
		for (CheckedTextView ctv : (List<CheckedTextView>)checkedViews) {
			ctv.setChecked(false);
		}
		((CheckedTextView) v).setChecked(true);
		// Like the category choice, starts again from the first page and passes this option's
		// category id.
		activity.pageNo = 0;
		activity.loadGoodsList(activity.catsNow, String.valueOf(activity.pageNo), String.valueOf(category.getCatId()));
    }

}
