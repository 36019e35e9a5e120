package com.brinelia.app.activity;

import android.view.View;

/**
 * 无条形码添加提交点击
 */
class NoBarcodeSubmitListener implements View.OnClickListener {
	
	final GoodsAddNoBarcodeActivity activity;
	
	NoBarcodeSubmitListener(GoodsAddNoBarcodeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		// Submitting is left entirely to the activity's submitGoods.
		activity.submitGoods();
	}
	
}
