/*
 * Runs one Alipay payment for a signed order string off the calling thread. It hands the raw
 * result string to the activity's mHandler as message code 1, where WebDetailHandler turns it into
 * a success-page or failure-page load.
 */
package com.brinelia.app.activity;

import android.os.Message;

import cn.jiajixin.nuwa.Hack;

import com.alipay.sdk.app.PayTask;

class AlipayTask implements Runnable {
    final PayResponseHandler handler;
    final String orderInfo;

    AlipayTask(PayResponseHandler handler, String orderInfo) {
        this.handler = handler;
        this.orderInfo = orderInfo;
        Class<Hack> hackClass = Hack.class;
    }

    public void run() {
        PayTask alipay = new PayTask(handler.activity);

        String result = alipay.pay(orderInfo, true);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        handler.activity.mHandler.sendMessage(msg);
    }
}
