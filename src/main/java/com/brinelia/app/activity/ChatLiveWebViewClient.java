/*
 * Web view client for the live chat page that switches between the page and a no-network layout.
 * On each page start it syncs cookies. When offline, it stops loading and shows the error layout
 * with a retry that reloads the same URL. When online, it records the URL in the shared cache and
 * restores the title. Load errors show the same layout with a retry bound to the failing URL.
 */
package com.brinelia.app.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import com.brinelia.app.Hgj;
import com.brinelia.utils.WebViewUtils;
import com.brinelia.app.weight.WebActionHandler;
import com.brinelia.app.weight.WebViewBridgeClient;

class ChatLiveWebViewClient extends WebViewBridgeClient {

	final ChatLiveActivity activity;

	/**
	 * Holds the real page title while the error title is shown, and null means no error title is
	 * showing. This keeps repeated errors from saving the error text as the title.
	 */
	private CharSequence savedTitle;

	ChatLiveWebViewClient(
			ChatLiveActivity paramChatLiveActivity,
			WebActionHandler paramWebActionHandler,
			WebView paramWebView) {
		super(paramWebActionHandler,paramWebView);
		this.activity = paramChatLiveActivity;
	}

	public void onPageFinished(WebView paramWebView,
			String paramString) {
		super.onPageFinished(paramWebView, paramString);
		activity.my_progressbar.setVisibility(View.GONE);
	}

	public void onPageStarted(WebView paramWebView,
			String paramString, Bitmap paramBitmap) {
		super.onPageStarted(paramWebView, paramString, paramBitmap);
		// Syncs the cookies of the shared static web view on every page start, not the one passed in.
		WebViewUtils.syncCookies(Hgj.getInstance(),
				ChatLiveActivity.myWebView);
		if (!Hgj.getInstance()
				.isNetworkAvailable()) {
			activity.noNetworkLayout.setVisibility(View.VISIBLE);
			if (savedTitle == null) {
				savedTitle = activity.view_title.getText();
			}
			activity.view_title
					.setText("网络异常");
			paramWebView.stopLoading();
			activity.noNetworkRetry
					.setOnClickListener(new PageStartedRetryListener(this, paramString));
			return;
		}
		Hgj.getInstance().getSharedCache().push(paramString);
		activity.noNetworkLayout.setVisibility(View.GONE);
		// Restoring and then clearing lets the next error capture the real title again.
		if (savedTitle != null) {
			activity.view_title.setText(savedTitle);
			savedTitle = null;
		}
		if (paramString.indexOf("?") > 0) {
			paramString.substring(0, paramString.indexOf("?"));
		}
	}

	public void onReceivedError(WebView paramWebView, int paramInt,
			String paramString1, String paramString2)
	{
		super.onReceivedError(paramWebView, paramInt, paramString1,
				paramString2);
		activity.noNetworkLayout.setVisibility(View.VISIBLE);
		if (savedTitle == null) {
			savedTitle = activity.view_title.getText();
		}
		activity.view_title.setText("网络异常");
		activity.noNetworkRetry
				.setOnClickListener(new ReceivedErrorRetryListener(this, paramString2));
	}
}
