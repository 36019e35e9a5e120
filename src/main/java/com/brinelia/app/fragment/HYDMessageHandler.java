/*
 * Sends each message to the fragment as one of three actions: a JavaScript call in the web view,
 * the share menu, or a content change that carries the message object as a string.
 */
package com.brinelia.app.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * 业务逻辑响应
 */
class HYDMessageHandler extends Handler{

    final HYDFragment fragment;

    HYDMessageHandler(HYDFragment hydFragment) {
        fragment=hydFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Codes 222, 227 and 228 act only while tab 3 is selected. Otherwise a message carrying an
        // object falls through to the last branch and changes the content, except a share
        // message (227, 228).
        if(msg.what == 222 && fragment.activity != null && fragment.activity.getTabSelected(3)) {
            // Runs the page's shaked function in the web view and passes the fragment TAG as its
            // argument.
            fragment.myWebView.loadUrl("javascript:shaked('" + fragment.TAG + "')");
        } else if(msg.what == 227 && fragment.activity != null && fragment.activity.getTabSelected(3)) {
            //分享菜单选项
            if(fragment.pageConfig == null && fragment.myWebView != null) {
                // With no page config, the share target falls back to the URL and title of the
                // page now shown.
                fragment.shareTargeUrl = fragment.myWebView.getUrl();
                fragment.shareTitle = fragment.myWebView.getTitle();
            }
            fragment.showAllShareMenu(false);
        } else if(msg.what == 228 && msg.obj != null && fragment.activity != null && fragment.activity.getTabSelected(3)) {
            if(fragment.pageConfig == null && fragment.myWebView != null) {
                // Here the shared URL comes from the message object rather than the web view,
                // while the title still comes from the page.
                fragment.shareTargeUrl = String.valueOf(msg.obj);
                fragment.shareTitle = fragment.myWebView.getTitle();
            }
            fragment.showAllShareMenu(false);
        } else if(msg != null && msg.obj != null && msg.what != 227 && msg.what != 228) {
            fragment.changeContent(String.valueOf(msg.obj));
        }
    }
}
