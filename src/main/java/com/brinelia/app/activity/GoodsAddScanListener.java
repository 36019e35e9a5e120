/*
 * Behaves the same as the scan button listener: sets CaptureActivity.isGoodsAddMode to true,
 * starts CaptureActivity for a result under request code 221 and slides it in from the bottom.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.view.View;

import com.brinelia.app.R;

/**
 * 扫描条形码点击
 */
class GoodsAddScanListener implements View.OnClickListener {
	
	final GoodsAddActivity activity;
	
	GoodsAddScanListener(GoodsAddActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		CaptureActivity.isGoodsAddMode = true;
		Intent intent = new Intent(activity, CaptureActivity.class);
		activity.startActivityForResults(intent, 221);
		activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_top);
	}
	
}
