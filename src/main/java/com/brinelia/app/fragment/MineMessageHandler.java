/*
 * Handles messages for the Mine fragment. While tab 4 is selected and the activity is non-null,
 * 222 calls the page's shaked JavaScript with the TAG. Under the same conditions, 227 and 228 may
 * fill in the share fields and then open the share menu. Any message with an obj that none of
 * these cases consumed changes the content instead.
 */
package com.brinelia.app.fragment;

import android.os.Handler;
import android.os.Message;

class MineMessageHandler extends Handler {
    final MineFragment     fragment;

    MineMessageHandler(MineFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(final Message message) {
        super.handleMessage(message);
        if (message.what == 222 && this.fragment.activity != null && this.fragment.activity.getTabSelected(4)) {
            this.fragment.myWebView.loadUrl("javascript:shaked('" + this.fragment.TAG + "')");
            return;
        }
        if (message.what == 227 && this.fragment.activity != null && this.fragment.activity.getTabSelected(4)) {
            // Without a pageConfig, 227 copies the web view's current URL and title into the share
            // fields. With one, the fields keep their values and the menu still opens.
            if (this.fragment.pageConfig == null && this.fragment.myWebView != null) {
                this.fragment.shareTargeUrl = this.fragment.myWebView.getUrl();
                this.fragment.shareTitle = this.fragment.myWebView.getTitle();
            }
            this.fragment.showAllShareMenu(false);
            return;
        }
        // Code 228 also requires a non-null obj. Its string form becomes the share URL, while the
        // title still comes from the web view.
        if (message.what == 228 && message.obj != null && this.fragment.activity != null && this.fragment.activity.getTabSelected(4)) {
            if (this.fragment.pageConfig == null && this.fragment.myWebView != null) {
                this.fragment.shareTargeUrl = String.valueOf(message.obj);
                this.fragment.shareTitle = this.fragment.myWebView.getTitle();
            }
            this.fragment.showAllShareMenu(false);
            return;
        }
        // A null obj drops the message. Code 1 reinitialises the web view before the content
        // change. Code 222 also reaches changeContent when tab 4 is not selected and obj is set;
        // the share messages 227 and 228 do not.
        if (message != null && message.obj != null && message.what != 227 && message.what != 228) {
            switch (message.what) {
                case 1: {
                    this.fragment.initWebView(this.fragment.view);
                    break;
                }
                default: {
                    break;
                }
            }
            // Any other code, for example 5 with a String obj, skips initWebView and passes that
            // string straight to changeContent.
            this.fragment.changeContent(String.valueOf(message.obj));
        }
    }
}
