/*
 * Closes the add-without-barcode screen on tap through the activity's finishs() method.
 */
package com.brinelia.app.activity;

import android.view.View;

/**
 * 关闭无条形码添加页面
 */
class NoBarcodeCloseListener implements View.OnClickListener {
	
	final GoodsAddNoBarcodeActivity activity;
	
	NoBarcodeCloseListener(GoodsAddNoBarcodeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		activity.finishs();
	}
	
}
