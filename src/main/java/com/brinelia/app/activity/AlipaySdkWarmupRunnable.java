/*
 * Constructs a PayTask off the main thread without paying anything, then posts message 2 carrying
 * true to the activity's handler.
 */
package com.brinelia.app.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipaySdkWarmupRunnable implements Runnable {
    final MobilePayActivity activity;

    AlipaySdkWarmupRunnable(MobilePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new PayTask(activity);
        Message msg = new Message();
        msg.what = 2;
        msg.obj = true;
        activity.mHandler.sendMessage(msg);
    }
}
