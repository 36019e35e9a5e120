package com.brinelia.h.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the password pages inside this screen's WebView and shows the progress bar again for
 * each page that starts loading.
 */
class ForgetPasswdWebViewClient extends WebViewClient {

	final ForgetPasswdActivity activity;

	ForgetPasswdWebViewClient(ForgetPasswdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.progressBar.setVisibility(View.VISIBLE);
	}
}
