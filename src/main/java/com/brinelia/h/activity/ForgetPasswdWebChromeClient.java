package com.brinelia.h.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Moves the password page's progress bar and hides it once the page is fully loaded.
 */
class ForgetPasswdWebChromeClient extends WebChromeClient {

	final ForgetPasswdActivity activity;

	ForgetPasswdWebChromeClient(ForgetPasswdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		activity.progressBar.setProgress(newProgress);
		if (newProgress == 100) {
			activity.progressBar.setVisibility(View.GONE);
		}
	}
}
