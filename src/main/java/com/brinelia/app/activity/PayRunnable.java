/*
 * Runnable that builds an Alipay PayTask for the activity, then posts a message with what 2 and
 * obj true to the activity's mHandler.
 */
package com.brinelia.app.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * 支付宝支付Runnable
 */
class PayRunnable  implements Runnable {

    final WebDetailOpenNewActivity activity;

    PayRunnable(WebDetailOpenNewActivity activity)
    {
    	this.activity=activity;
    }
    
	@Override
	public void run() {

		PayTask payTask = new PayTask(activity);
		Message msg = new Message();
		msg.what = 2;
		msg.obj = true;
		activity.mHandler.sendMessage(msg);

	}
};
