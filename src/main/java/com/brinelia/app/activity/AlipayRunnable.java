package com.brinelia.app.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * Keeps the response handler only to reach its activity and mHandler.
 */
class AlipayRunnable implements Runnable {
    final PayOrderResponseHandler responseHandler;
    final String orderInfo;

    AlipayRunnable(PayOrderResponseHandler responseHandler, String orderInfo)
    {
        this.responseHandler = responseHandler;
        this.orderInfo = orderInfo;
    }

    public void run()
    {
        // runs the Alipay payment off the UI thread and posts the result to the activity
        String result = new PayTask(this.responseHandler.activity).pay(this.orderInfo, true);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        // Message what 1 carries the raw PayTask result string back to the UI thread.
        this.responseHandler.activity.mHandler.sendMessage(msg);
    }
}
