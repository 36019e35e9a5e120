/*
 * Pull-to-refresh handler for DemoTabFragment. A refresh reloads the current page with default
 * headers and ends the animation after a fixed one second, whether or not loading has finished.
 */
package com.brinelia.app.fragment;

import android.os.Handler;
import android.view.View;

import com.brinelia.app.AddressManager;
import com.brinelia.h.weight.ptr.PtrFrame;
import com.brinelia.h.weight.ptr.PtrHandler;
import com.brinelia.h.weight.ptr.PtrUtils;
import com.brinelia.utils.StringUtils;
import com.brinelia.utils.WebViewUtils;

class PtrRefreshHandler implements PtrHandler {
	final DemoTabFragment fragment;

	PtrRefreshHandler(DemoTabFragment fragment) {
		this.fragment = fragment;
	}

	public void onRefresh(PtrFrame frame) {
		String targetUrl = this.fragment.myWebView.getUrl();
		// With no current URL, for example before any page has loaded, it falls back to the
		// configured host URL.
		if (StringUtils.isEmpty(targetUrl)) {
			targetUrl = AddressManager.getAddressConfig().getHost_url();
		}
		this.fragment.myWebView.loadUrl(targetUrl, WebViewUtils.getDefaultHeaders());
		new Handler().postDelayed(new PtrRefreshDoneRunnable(this), 1000L);
	}

	public boolean checkCanRefresh(PtrFrame frame, View content, View header) {
		// Refresh is blocked only when a page config exists and forbids it; without a config, the
		// web view's scroll position decides.
		if ((this.fragment.pageConfigModel != null) && (!this.fragment.pageConfigModel.isCanRefresh())) {
			return false;
		}
		return PtrUtils.checkContentCanBePulled(frame, this.fragment.myWebView, header);
	}
}
