/*
 * Closes the goods-add screen on any tap through the activity's finishs() method.
 */
package com.brinelia.app.activity;

import android.view.View;

/**
 * 关闭页面
 */
class GoodsAddCloseListener implements View.OnClickListener {
	
	final GoodsAddActivity activity;
	
	GoodsAddCloseListener(GoodsAddActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		activity.finishs();
	}
	
}
