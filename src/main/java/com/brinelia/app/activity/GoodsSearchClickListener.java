/*
 * On tap, opens GoodsSearchActivity with the "isAddSearch" extra set to false, through the
 * activity's startActivitys() helper.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.view.View;

/**
 * 搜索点击，跳入商品搜索页
 */
class GoodsSearchClickListener implements View.OnClickListener {
	
	final GoodsAddActivity activity;
	
	GoodsSearchClickListener(GoodsAddActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(activity, GoodsSearchActivity.class);
		intent.putExtra("isAddSearch",false);
		activity.startActivitys(intent);
	}
	
}
