/*
 * On a tap in the category list, makes the tapped category current, reloads its goods from the
 * first page and hides the list footer.
 */
package com.brinelia.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brinelia.app.bean.CategoryInfo;

/**
* 商品分类列表点击
*/
class GoodsCatItemClickListener implements AdapterView.OnItemClickListener {
	
	final GoodsAddActivity activity;
	
	GoodsCatItemClickListener(GoodsAddActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// The tapped position indexes classLists directly, so the list rows must be in the same
		// order as that list.
		activity.catsNow = (CategoryInfo) activity.classLists.get(arg2);
		activity.loadGoodsList(activity.catsNow, "0", "0");
		activity.pageNo = 0;
		if (activity.view_goods_footer != null) {
			activity.view_goods_footer.setVisibility(View.GONE);
		}
	}
	
}
