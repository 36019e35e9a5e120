/*
 * Runnable that builds an Alipay PayTask bound to the activity, then posts message code 2 to the
 * activity's mHandler, with Boolean true in msg.obj.
 */
package com.brinelia.app.activity;

import android.os.Message;

import cn.jiajixin.nuwa.Hack;

import com.alipay.sdk.app.PayTask;

class AlipayPrepareTask implements Runnable {
    final WebDetailActivity activity;

    AlipayPrepareTask(WebDetailActivity activity) {
        this.activity = activity;
        Class<Hack> hackClass = Hack.class;
    }

    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(activity);
        Message msg = new Message();
        msg.what = 2;
        msg.obj = true;
        activity.mHandler.sendMessage(msg);
    }
}
