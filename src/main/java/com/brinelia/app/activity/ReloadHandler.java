/*
 * Handler that reloads the shared static web view when it receives message 111 and ignores every
 * other code.
 */
package com.brinelia.app.activity;

import android.os.Handler;
import android.os.Message;

final class ReloadHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 111:
                MobilePayActivity.myWebView.reload();
                break;
            default:
                break;
        }
    }
}
