/*
 * Web client for the invitation page, built on WebViewBridgeClient, that drives the activity's
 * progress bar: the bar is shown when a page starts and hidden when it finishes. A load error
 * stops and clears the page, then forwards the error code to the activity's errorHandler in the
 * what field of a message.
 */
package com.brinelia.app.activity;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;

import com.brinelia.app.weight.WebActionHandler;
import com.brinelia.app.weight.WebViewBridgeClient;

class InvitationWebViewClient extends WebViewBridgeClient {

    final InvitationActivity activity;

    InvitationWebViewClient(InvitationActivity activity, WebActionHandler webActionHandler, WebView webView) {
        super(webActionHandler, webView);
        this.activity = activity;
    }

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.my_progressbar.setVisibility(View.GONE);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// The view is cleared before the bar is shown, so the previous page's content is not left
		// on screen during the new load.
		view.clearView();
		activity.my_progressbar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		view.stopLoading();
		view.clearView();
		// obtainMessage takes the message from errorHandler's pool with its target already set, so
		// sendMessage delivers it to that handler.
		Message msg = activity.errorHandler.obtainMessage();
		msg.what = errorCode;
		activity.errorHandler.sendMessage(msg);

	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true without calling the superclass means the WebView does not load the
        // requested URL itself, and this method takes no other action with it.
        return true;
    }

}
