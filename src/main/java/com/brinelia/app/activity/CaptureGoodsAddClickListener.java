/*
 * Click handler for the add-goods button: opens GoodsAddActivity through the base activity's start
 * helper, then closes the capture screen with finishCapture.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.view.View;

/**
 * 添加商品按钮点击监听器
 */
class CaptureGoodsAddClickListener implements View.OnClickListener {

    final CaptureActivity activity;

    CaptureGoodsAddClickListener(CaptureActivity activity)
    {
    	this.activity=activity;
    }
    
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, GoodsAddActivity.class);
		activity.startActivitys(intent);
		activity.finishCapture();
	}
};
