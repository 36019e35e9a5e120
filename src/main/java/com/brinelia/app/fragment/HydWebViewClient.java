/*
 * Drives an HYDFragment's loading UI from web view events. Page start shows the progress bar, or,
 * when offline, stops loading and shows the no-network layout with a retry button. Page finish
 * reads the page config and then ends either the progress bar or the pull refresh. Overridden URLs
 * are passed through the fragment's checkShareMenu and are tracked in the static
 * HYDFragment.prevUrl.
 */
package com.brinelia.app.fragment;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.TextView;

import com.brinelia.app.Hgj;
import com.brinelia.app.R;
import com.brinelia.app.weight.WebActionHandler;
import com.brinelia.app.weight.WebViewBridgeClient;

class HydWebViewClient extends WebViewBridgeClient {
	final HYDFragment fragment;

	HydWebViewClient(HYDFragment fragment, WebActionHandler handler, WebView webView) {
		super(handler, webView);
		this.fragment = fragment;
	}

	public void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
		// Hides the progress bar as soon as an image resource loads. The match is a substring test
		// on the lower-cased URL, so a URL whose query merely contains jpg also counts.
		if ((url.toLowerCase().contains("png")) || (url.toLowerCase().contains("jpg"))
				|| (url.toLowerCase().contains("jpeg")) || (url.toLowerCase().contains("webp"))) {
			this.fragment.my_progressbar.setVisibility(View.GONE);
		}
	}

	public void onPageFinished(WebView view, String url) {
		this.fragment.getPageConfig(view, url);
		// The bar is never shown during a pull refresh, so in that case the frame's refresh is
		// ended instead.
		if (!fragment.isPullToReflush) {
			fragment.my_progressbar.setVisibility(View.GONE);
		} else {
			fragment.mPtrFrame.refreshComplete();
		}
	}

	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		if (!fragment.isPullToReflush) {
			fragment.my_progressbar.setVisibility(View.VISIBLE);
		}
		if (!Hgj.getInstance().isNetworkAvailable()) {
			if (!fragment.isPullToReflush) {
				fragment.my_progressbar.setVisibility(View.GONE);
			}
			fragment.noNetworkLayout.setVisibility(View.VISIBLE);
			fragment.noNetworkTitle = ((TextView) view.findViewById(R.id.noNetworkTitle));
			view.stopLoading();
			fragment.noNetworkRetry.setOnClickListener(new WebViewReloadListener(this, view));
			return;
		}
		// This point is only reached when online: every started URL is pushed to the shared cache
		// before back handling and share checks run.
		this.fragment.noNetworkLayout.setVisibility(View.GONE);
		Hgj.getInstance().getSharedCache().push(url);
		this.fragment.handleBack(url);
		this.fragment.checkShareMenu(url);
	}

	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		this.fragment.noNetworkLayout.setVisibility(View.VISIBLE);
		this.fragment.noNetworkRetry.setOnClickListener(new RetryClickListener(this, view));
	}

	public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError error) {
		super.onReceivedSslError(view, sslErrorHandler, error);
	}

	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		return super.shouldInterceptRequest(view, url);
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// A URL equal to the last overridden one is consumed and prevUrl is emptied, so an
		// immediate repeat is skipped once. Returning true means the web view never loads the URL
		// by itself.
		if (HYDFragment.prevUrl.equals(url)) {
			HYDFragment.prevUrl = "";
			return true;
		}
		// The bridge only handles the URL when checkShareMenu returns true; in either case the URL
		// is remembered and true is returned.
		if (this.fragment.checkShareMenu(url))
			super.shouldOverrideUrlLoading(view, url);
		HYDFragment.prevUrl = url;
		return true;
	}
}
