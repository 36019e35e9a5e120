/*
 * Runnable that constructs an Alipay PayTask for ShopActivity and then posts what code 2 with
 * Boolean true to the activity's mHandler.
 */
package com.brinelia.app.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class ShopPaymentTask implements Runnable {
	final ShopActivity activity;

	ShopPaymentTask(ShopActivity shopActivity) {
		activity = shopActivity;
	}

	@Override
	public void run() {
		new PayTask(activity);
		Message message = new Message();
		message.what = 2;
		message.obj = Boolean.valueOf(true);
		activity.mHandler.sendMessage(message);
	}
}
