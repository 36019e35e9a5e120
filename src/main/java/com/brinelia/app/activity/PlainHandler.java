/*
 * Handler bound to the creating thread's Looper that leaves every message to the default Handler
 * handling.
 */
package com.brinelia.app.activity;

import android.os.Handler;
import android.os.Message;

import cn.jiajixin.nuwa.Hack;

final class PlainHandler extends Handler {
    PlainHandler() {
        Class<Hack> hackClass = Hack.class;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
