/*
 * Handler for the Temai fragment that dispatches on message codes while the activity's tab 1 is
 * selected. Code 222 calls the page's shaked JavaScript function with the fragment's TAG. Codes
 * 227 and 228 open the share menu. Any other message that carries an object loads that object as
 * new content.
 */
package com.brinelia.app.fragment;

import android.os.Handler;
import android.os.Message;

class TemaiMessageHandler extends Handler {

    final TemaiFragment fragment;

    TemaiMessageHandler(TemaiFragment paramTemaiFragment) {
        this.fragment = paramTemaiFragment;
    }

    @Override
    public void handleMessage(Message paramMessage) {
        super.handleMessage(paramMessage);
        // Each of the first three branches needs the activity to exist and tab 1 to be selected.
        // Otherwise the message reaches the last branch, so a 222 carrying an object would go to
        // changeContent.
        if ((paramMessage.what == 222) && (this.fragment.activity != null)
                && (this.fragment.activity.getTabSelected(1))) {
            this.fragment.myWebView.loadUrl(
                    "javascript:shaked('" + this.fragment.TAG + "')");
        } else if ((paramMessage.what == 227) && (this.fragment.activity != null)
                && (this.fragment.activity.getTabSelected(1))) {
            // Without a page config, the web view's current URL and title become the fallback
            // share target.
            if ((this.fragment.pageConfig == null)
                    && (this.fragment.myWebView != null)) {
                this.fragment.shareTargeUrl = this.fragment.myWebView.getUrl();
                this.fragment.shareTitle = this.fragment.myWebView.getTitle();
            }
            this.fragment.showAllShareMenu(false);
        } else if ((paramMessage.what == 228) && (paramMessage.obj != null)
                && (this.fragment.activity != null)
                && (this.fragment.activity.getTabSelected(1))) {
            if ((this.fragment.pageConfig == null)
                    && (this.fragment.myWebView != null)) {
                // For 228 the share URL comes from the message object, not the web view; the title
                // still comes from the web view.
                this.fragment.shareTargeUrl = String.valueOf(paramMessage.obj);
                this.fragment.shareTitle = this.fragment.myWebView.getTitle();
            }
            this.fragment.showAllShareMenu(false);
        } else if ((paramMessage != null) && (paramMessage.what != 227) && (paramMessage.what != 228)
                && (paramMessage.obj != null)) {
            // The object is converted with String.valueOf before being passed to changeContent.
            this.fragment.changeContent(String.valueOf(paramMessage.obj));
        }
    }
}
