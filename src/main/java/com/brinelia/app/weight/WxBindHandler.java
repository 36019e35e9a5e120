/*
 * Handles WeChat bind results sent as Handler messages. On code 200 it passes the bound user as
 * JSON to a page callback by loading a javascript: URL; code 500 shows a failure toast, and other
 * codes are ignored. The WebView, the callback name and the user must be set before the 200
 * message arrives.
 */
package com.brinelia.app.weight;

import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

import com.brinelia.app.activity.BaseActivity;
import com.brinelia.app.ActivityStack;
import com.brinelia.app.bean.WechatUser;
import com.brinelia.utils.JsonUtils;
import com.brinelia.utils.StringUtils;
import com.brinelia.wxapi.WXEntryActivity;

/**
 * 处理微信绑定结果，成功时通过 JS 回调通知页面
 */
public class WxBindHandler extends Handler {

	private WebView webView;

	private WechatUser wxUser;
	
	private String jsCallback;

	private String url;

	final WebViewBridgeClient jsInterface;

	public WxBindHandler(WebViewBridgeClient jsInterface) {
		this.jsInterface = jsInterface;
	}
	
	public void setWxUser(WechatUser wxUser){
		this.wxUser = wxUser;
	}

	public WechatUser getWxUser() {
		return wxUser;
	}

	public void setWebView(WebView webView) {
		this.webView = webView;
	}
	
	public void setJsCallback(String jsCallback){
		this.jsCallback=jsCallback;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 200:
			if (!StringUtils.isEmpty(jsCallback) && this.webView != null) {
				// escape the result so it stays inside the single-quoted JS string
				String result = String.valueOf(JsonUtils.buildJsonResult(200, getWxUser()))
						.replace("\\", "\\\\").replace("'", "\\'");
				// For example, callback onBind and result text it's produce
				// javascript:onBind('it\'s');. Backslashes are doubled before quotes are escaped,
				// so the backslashes added for the quotes are not doubled again.
				String url = "javascript:" + jsCallback + "('"
						+ result + "');";
				webView.loadUrl(url);
				// The static handler reference is cleared only after a result is delivered. A 500
				// message, or a missing callback or WebView, leaves it set.
				WXEntryActivity.wxBandHandler = null;
			}
			break;
			
		// The toast needs the top activity to be a BaseActivity; the cast fails for any other
		// type.
		case 500:
			((BaseActivity)ActivityStack.getInstance().getTopActivity()).showToast("绑定失败");
			break;
			
		default:
			break;
		}
	}
}
