/*
 * Pays an order with Alipay: PayTask.pay blocks until the payment ends, then its result string is
 * posted to the activity's handler in a message whose what is 1.
 */
package com.brinelia.app.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class OpenNewAlipayRunnable implements Runnable {
    final OpenNewPayResponseHandler owner;
    final String orderInfo;

    OpenNewAlipayRunnable(OpenNewPayResponseHandler owner, String orderInfo) {
        this.owner = owner;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(owner.activity);
        String result = alipay.pay(orderInfo, true);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        owner.activity.mHandler.sendMessage(msg);
    }
}
