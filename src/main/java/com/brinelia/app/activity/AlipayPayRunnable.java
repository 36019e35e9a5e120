/*
 * Runs an Alipay PayTask on a background thread with the order string from the server, then posts
 * the raw result string to the activity's handler as message 1.
 */
package com.brinelia.app.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayRunnable implements Runnable {
    final PayHttpResponseHandler owner;
    final String payInfo;

    AlipayPayRunnable(PayHttpResponseHandler owner, String payInfo) {
        this.owner = owner;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(owner.activity);
        String result = alipay.pay(payInfo, true);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        owner.activity.mHandler.sendMessage(msg);
    }
}
