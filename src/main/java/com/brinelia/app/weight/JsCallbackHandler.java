/*
 * Sends a Handler message's result to a web page by calling a named JavaScript function with a
 * JSON string. The owner sets the WebView, callback name and wrap flag before posting;
 * handleMessage then turns msg.obj into a code-200 JSON result and loads it as a javascript: URL.
 */
package com.brinelia.app.weight;

import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

import com.brinelia.app.bean.CodeInfo;
import com.brinelia.utils.JsonUtils;

/**
 * js回调handler
 * 
 */
class JsCallbackHandler extends Handler {

	final WebViewBridgeClient history;
	private WebView webView;
	private String callbackName;
	private boolean wrapResult = false;

	JsCallbackHandler(WebViewBridgeClient history) {
		this.history = history;
	}

	public void setWebView(WebView webView) {
		this.webView = webView;
	}

	public void setCallbackName(String callbackName) {
		this.callbackName = callbackName;
	}
	
	public void setWrapResult(boolean wrapResult) {
		this.wrapResult = wrapResult;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// msg.what is not checked, so every message with a non-null obj triggers the call.
		if (msg.obj != null) {
			String jsonString = JsonUtils.buildJsonResult(200, String.valueOf(msg.obj));
			// With wrapResult set, the JSON built above is replaced by one whose payload is a
			// CodeInfo carrying the text. For example, obj "abc" becomes a CodeInfo with code
			// "abc".
			if (wrapResult) {
				CodeInfo codeInfo = new CodeInfo();
				codeInfo.setCode(String.valueOf(msg.obj));
				jsonString = JsonUtils.buildJsonResult(200, codeInfo);
			}
			// The JSON sits inside single quotes, so the page function receives it as one string
			// argument.
			String jsCode = "javascript:" + callbackName + "('" + jsonString + "')";
			webView.loadUrl(jsCode);
		}
	}
}
