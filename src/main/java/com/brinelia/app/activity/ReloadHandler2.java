/*
 * Handler that reloads the shared static web view when it receives message code 111. Any other
 * code gets only the default handling.
 */
package com.brinelia.app.activity;

import android.os.Handler;
import android.os.Message;

import cn.jiajixin.nuwa.Hack;

final class ReloadHandler2 extends Handler {
    ReloadHandler2() {
        Class<Hack> hackClass = Hack.class;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 111:
                WebDetailActivity.myWebView.reload();
                break;
        }
    }
}
