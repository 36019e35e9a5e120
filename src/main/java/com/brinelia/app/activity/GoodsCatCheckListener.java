package com.brinelia.app.activity;

import android.view.View;
import android.widget.CheckedTextView;

import java.util.List;

/**
 * 商品分类点击单选
 */
class GoodsCatCheckListener implements View.OnClickListener {
	
	final GoodsAddActivity activity;
	final List checkedViews;
	
	GoodsCatCheckListener(GoodsAddActivity activity,List checkedViews) {
		this.activity = activity;
		this.checkedViews = checkedViews;
	}	

	@Override
	public void onClick(View v) {
		// Unchecks every option before checking the clicked one, so only one stays checked.
		for (CheckedTextView ctv : (List<CheckedTextView>)checkedViews) {
			ctv.setChecked(false);
		}
		((CheckedTextView) v).setChecked(true);
		// Reloads the current category from the first page, with both extra arguments set to "0".
		activity.pageNo = 0;
		activity.loadGoodsList(activity.catsNow, "0", "0");
    }

}
