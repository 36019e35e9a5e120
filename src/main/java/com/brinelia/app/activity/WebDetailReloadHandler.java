/*
 * Handler that reloads the shared static myWebView on message code 111 and ignores any other code.
 */
package com.brinelia.app.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Web详情重新加载处理器
 */
final class WebDetailReloadHandler extends Handler {

	@Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int what = msg.what;
        switch(what){
        case 111:
	        WebDetailOpenNewActivity.myWebView.reload();
	        break;
        }
	 }
}
