/*
 * Handles a tap on a top-level category row. It makes that row the activity's current category,
 * loads its goods with the secondary filter "0", hides the list footer and resets paging.
 */
package com.brinelia.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brinelia.app.bean.CategoryInfo;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
	final GoodsManagerActivity activity;

	CategoryItemClickListener(GoodsManagerActivity args) {
		this.activity = args;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		this.activity.catsNow = ((CategoryInfo) activity.classLists
				.get(position));
		activity.loadGoodsList(activity.catsNow, "0");
		if (activity.view_goods_footer != null) {
			activity.view_goods_footer.setVisibility(View.GONE);
		}
		// The page counter restarts at 0 for the newly chosen category.
		activity.pageNo = 0;
	}
}
