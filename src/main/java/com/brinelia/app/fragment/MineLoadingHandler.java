/*
 * Handler for the Mine fragment that makes its web view visible when message 1 arrives.
 * MineWebViewClient posts code 1 to the fragment's mHandler two seconds after each finished page.
 */
package com.brinelia.app.fragment;

import android.view.View;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MineLoadingHandler extends Handler {
    final MineFragment     fragment;

    MineLoadingHandler(MineFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * Message 1 makes the web view visible. All other codes are ignored.
     */
    @Override
    public void handleMessage(final Message message) {
        switch (message.what) {
            case 1: {
                Looper.getMainLooper();
                this.fragment.myWebView.setVisibility(View.VISIBLE);
            }
        }
    }
}
