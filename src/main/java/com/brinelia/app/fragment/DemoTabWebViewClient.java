/*
 * Drives the demo tab WebView's page lifecycle like the cart client, but with no checkout redirect
 * or pull-to-refresh. Each page start syncs cookies and shows the progress bar, then either swaps
 * in the no-network layout or caches the URL and checks the share menu. Each finished page clears
 * the fragment's page config, injects the app config script and posts message 1 to the fragment's
 * handler two seconds later. Repeated URL requests are filtered through the static
 * DemoTabFragment.prevUrl.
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
import com.brinelia.utils.WebViewUtils;

class DemoTabWebViewClient extends WebViewBridgeClient{

	final DemoTabFragment fragment;

	DemoTabWebViewClient(DemoTabFragment fragment, WebActionHandler webActionHandler, WebView webView) {
		super(webActionHandler, webView);
		this.fragment = fragment;
	}

	private void routeUrl(WebView webView, String url) {

		// Whatever the url, every finished page gets the same script from
		// WebViewUtils.getAppConfigScript().
		webView.loadUrl(WebViewUtils.getAppConfigScript());
	}


	@Override
    public void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
		if(url.toLowerCase().contains("png") || url.toLowerCase().contains("jpg") || url.toLowerCase().contains("jpeg") || url.toLowerCase().contains("webp")){
			fragment.my_progressbar.setVisibility(View.GONE);
			return;
		}
    }

	@Override
	public void onPageFinished(WebView view, String url) {

		// Cleared before the script is injected, so the previous page's config is not kept for the
		// new page.
		fragment.pageConfigModel = null;
		routeUrl(view, url);

		fragment.my_progressbar.setVisibility(View.GONE);

		// Each finish posts its own delayed message, so two quick page loads queue two messages.
		fragment.mHandler.sendEmptyMessageDelayed( 1, 2000L);


	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		fragment.my_progressbar.setVisibility(View.VISIBLE);

		// Cookies are synced on every page start, before the network check, so this also happens
		// when offline.
		WebViewUtils.syncCookies(Hgj.getInstance(), fragment.myWebView);
		// 如果没有网络的情况下，显示无网络布局。

		if (!Hgj.getInstance().isNetworkAvailable()) {
			// Offline path: the bar is hidden again, the no-network layout is shown and this load
			// is stopped.
			fragment.my_progressbar.setVisibility(View.GONE);
			fragment.noNetworkLayout.setVisibility(View.VISIBLE);
			fragment.noNetworkTitle = (TextView) view.findViewById(R.id.no_network_title);
			view.stopLoading();
			//重试点击重新加载.
			fragment.noNetworkRetry.setOnClickListener( new DemoTabRetryListener( this, view) );

		} else {

			// 以下为正常情况下进行的操作.
			fragment.noNetworkLayout.setVisibility(View.GONE);

			// Unlike the cart client, no navigation event is posted for the URL.
			Hgj.getInstance().getSharedCache().push(url);

			//检测分享按钮的显示状态.
			fragment.checkShareMenu(url);
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// The error path leaves the progress bar as it is and installs DemoTabReloadListener.
		fragment.noNetworkLayout.setVisibility(View.VISIBLE);
		//重试点击重新加载.
		fragment.noNetworkRetry.setOnClickListener( new DemoTabReloadListener( this, view ) );
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		super.onReceivedSslError(view, handler, error);
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		return super.shouldInterceptRequest(view, url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Same toggle as the cart client: a repeat of the last URL only clears prevUrl; e.g. A, A
		// delegates once.
		if ( DemoTabFragment.prevUrl.equals( url )) {
			DemoTabFragment.prevUrl = "";
		} else {
			//执行父类对shouldOverrideUrlLoading的处理规则.
			if (fragment.checkShareMenu(url)){
				super.shouldOverrideUrlLoading(view, url);
			}
			DemoTabFragment.prevUrl = url;
		}
		// Always true, so the WebView never loads the requested URL by itself here.
		return true;
	}

}
