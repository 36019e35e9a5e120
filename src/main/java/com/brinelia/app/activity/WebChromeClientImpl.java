/*
 * Chrome client for WebDetailActivity's WebView: it picks the title-bar text for each received
 * page title and, at full progress, re-enables network images, hides the progress bar and ends
 * pull-to-refresh.
 */
package com.brinelia.app.activity;

import android.net.Uri;
import android.os.Message;
import android.webkit.WebView;

import com.brinelia.app.AddressManager;
import com.brinelia.app.R;
import com.brinelia.app.bean.NavLink;
import com.brinelia.utils.StringUtils;
import com.brinelia.app.weight.FileChooserChromeClient;

class WebChromeClientImpl extends FileChooserChromeClient {
	final WebDetailActivity activity;

	WebChromeClientImpl(WebDetailActivity webDetailActivity) {
		activity = webDetailActivity;
	}

	private void updateTitle(WebView view, String title) {
		String url = view.getUrl();
		String baseUrl;
		// The query is stripped to look up a configured NavLink title by base address;
		// "/cart.html?id=5" becomes "/cart.html", while a "?" at index 0 is kept.
		if (url.indexOf("?") > 0) {
			baseUrl = url.substring(0, url.indexOf("?"));
		} else {
			baseUrl = url;
		}

		String configuredTitle = null;
		if (AddressManager.getUrlMap().get(baseUrl) != null) {
			configuredTitle = ((NavLink) AddressManager.getUrlMap().get(baseUrl)).getTitle();
		}
		// These overrides apply only when a configured title exists: a pay/result page gets the
		// payment-feedback title, a shop.html base the empty-store string.
		if ((!StringUtils.isEmpty(configuredTitle)) && (url.contains("pay/result"))) {
			configuredTitle = "支付反馈";
		}
		if ((!StringUtils.isEmpty(configuredTitle)) && (baseUrl.contains("shop.html"))) {
			configuredTitle = activity.getString(R.string.h_null_store_title);
		}
		if (!StringUtils.isEmpty(configuredTitle)) {
			title = configuredTitle;
		}
		// an explicit pageTitle query parameter overrides everything else
		if (url.contains("pageTitle")) {
			title = Uri.parse(url).getQueryParameter("pageTitle");
		}

		// Each title is appended to activity.titles as well as shown, so the list grows once per
		// received title.
		activity.titles.add(title);
		activity.view_title.setText(title);
	}

	@Override
	public boolean onCreateWindow(WebView view,
			boolean isDialog, boolean isUserGesture, Message resultMsg) {
		return true;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		super.onProgressChanged(view, progress);
		if (progress == 100) {
			// Images blocked during loading are unblocked once, and clearing the flag makes later
			// 100 callbacks skip this.
			if ((activity.blockLoadingNetworkImage)
					&& (WebDetailActivity.myWebView != null)) {
				WebDetailActivity.myWebView.getSettings()
						.setBlockNetworkImage(false);
				activity.blockLoadingNetworkImage = false;
			}

			activity.progressbarGone();
			activity.isPullToRefresh = false;
		}

	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);

		updateTitle(view, title);
	}
}
