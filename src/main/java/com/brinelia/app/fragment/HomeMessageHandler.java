package com.brinelia.app.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * 业务逻辑渲染
 */
class HomeMessageHandler extends Handler {

    final HomeFragment fragment;

    HomeMessageHandler(HomeFragment homeFragment) {
        fragment=homeFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Codes 222, 227 and 228 act only while tab 0 is selected. Otherwise a message carrying an
        // object falls through to the last branch, except a share message (227, 228).
        if(msg.what == 222 && fragment.activity != null && fragment.activity.getTabSelected(0)) {
            fragment.myWebView.loadUrl("javascript:shaked('" + fragment.TAG + "')");
        } else if(msg.what == 227 && fragment.activity != null && fragment.activity.getTabSelected(0)) {
            //分享选项菜单
            fragment.showAllShareMenu(false);
        } else if(msg.what == 228 && msg.obj != null && fragment.activity != null && fragment.activity.getTabSelected(0)) {
            fragment.showAllShareMenu(false);
        } else if(msg != null && msg.obj != null && msg.what != 227 && msg.what != 228) {
            // A what of 1 rebuilds the web view before the content changes.
            switch(msg.what) {
                case 1:
                    fragment.initWebView(fragment.view);
                    break;
            }
            fragment.changeContent(String.valueOf(msg.obj));
        }
    }
}
