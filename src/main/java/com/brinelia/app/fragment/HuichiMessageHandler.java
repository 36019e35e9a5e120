/*
 * Reacts to messages for the Huichi fragment while tab 2 is selected. Code 222 calls the page's
 * JavaScript shaked function with the fragment TAG. Codes 227 and 228 may fill in the share URL
 * and title, then open the share menu. Each case needs a non-null activity, and any other code is
 * ignored.
 */
package com.brinelia.app.fragment;

import android.os.Handler;
import android.os.Message;

class HuichiMessageHandler extends Handler {
    final HuichiFragment     fragment;

    HuichiMessageHandler(HuichiFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(final Message message) {
        super.handleMessage(message);
        if (message.what == 222 && this.fragment.activity != null && this.fragment.activity.getTabSelected(2)) {
            this.fragment.myWebView.loadUrl("javascript:shaked('" + this.fragment.TAG + "')");
            return;
        }
        if (message.what == 227 && this.fragment.activity != null && this.fragment.activity.getTabSelected(2)) {
            // The share fields are taken from the web view only when there is no pageConfig. For
            // 227 the web view's current URL is used.
            if (this.fragment.pageConfig == null && this.fragment.myWebView != null) {
                this.fragment.shareTargeUrl = this.fragment.myWebView.getUrl();
                this.fragment.shareTitle = this.fragment.myWebView.getTitle();
            }
            this.fragment.showAllShareMenu(false);
            return;
        }
        // Code 228 also requires a non-null obj. Its string form becomes the share URL in place of
        // the web view's own URL.
        if (message.what == 228 && message.obj != null && this.fragment.activity != null && this.fragment.activity.getTabSelected(2)) {
            if (this.fragment.pageConfig == null && this.fragment.myWebView != null) {
                this.fragment.shareTargeUrl = String.valueOf(message.obj);
                this.fragment.shareTitle = this.fragment.myWebView.getTitle();
            }
            this.fragment.showAllShareMenu(false);
        }
    }
}
