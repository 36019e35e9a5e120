/*
 * Drives the cart WebView's page lifecycle: it shows or hides the progress bar or finishes a
 * pull-to-refresh, and swaps in a no-network layout with a retry listener when offline or after a
 * load error. Checkout URLs are handed to MobilePayActivity instead of loading. Other pages are
 * pushed to the shared cache, posted as navigation events for tab 3 and checked for the share
 * menu. It reads and writes CartFragment's fields directly, and shares the static
 * CartFragment.prevUrl with shouldOverrideUrlLoading to tell a repeated request for one URL from a
 * new one.
 */
package com.brinelia.app.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.TextView;

import com.brinelia.app.AddressManager;
import com.brinelia.app.Hgj;
import com.brinelia.app.R;
import com.brinelia.app.activity.BaseActivity;
import com.brinelia.app.activity.MobilePayActivity;
import com.brinelia.app.weight.WebActionHandler;
import com.brinelia.app.weight.WebViewBridgeClient;
import com.brinelia.utils.WebViewUtils;

/**
 * WebViewClient of the cart page; checkout URLs are handed over to
 * MobilePayActivity.
 */
class CartWebViewClient extends WebViewBridgeClient {

	final CartFragment fragment;


	CartWebViewClient(CartFragment fragment, WebActionHandler webActionHandler,
					  WebView webView) {
		super(webActionHandler, webView);
		this.fragment = fragment;
	}


	@Override
    public void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
		// The match is on substrings anywhere in the URL, so a query such as "?fmt=webp" also
		// counts; the first matching resource hides the bar even if the page is still loading.
		if(url.toLowerCase().contains("png") || url.toLowerCase().contains("jpg") || url.toLowerCase().contains("jpeg") || url.toLowerCase().contains("webp")){
			fragment.my_progressbar.setVisibility(View.GONE);
			return;
		}
    }

	@Override
	public void onPageFinished(WebView view, String url) {
		fragment.getPageConfig(view, url);
		// During a pull-to-refresh the bar was never shown, so the refresh header is closed
		// instead; isPullToReflush is not reset here.
		if(!fragment.isPullToReflush){
			fragment.my_progressbar.setVisibility(View.GONE);
		}else{
			fragment.mPtrFrame.refreshComplete();
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		if(!fragment.isPullToReflush){
			fragment.my_progressbar.setVisibility(View.VISIBLE);
		}
		// 如果没有网络的情况下，显示无网络布局。

		if (!Hgj.getInstance().isNetworkAvailable()) {
			// Offline path: the bar is hidden again, the no-network layout is shown and this load
			// is stopped.
			if(!fragment.isPullToReflush){
				fragment.my_progressbar.setVisibility(View.GONE);
			}
			fragment.noNetworkLayout.setVisibility(View.VISIBLE);
			fragment.noNetworkTitle = (TextView) view.findViewById(R.id.no_network_title);
			// The retry listener installed next reloads this same WebView when tapped.
			view.stopLoading();
			//重试点击重新加载.
			fragment.noNetworkRetry.setOnClickListener( new CartPageRetryListener( this, view ) );

		} else {

			// 以下为正常情况下进行的操作.

			if (url.startsWith(AddressManager.resolveUrl("CART_CHECKOUT"))) {
				// The URL is matched by prefix against the resolved CART_CHECKOUT address; the pay
				// screen gets both the checkout URL and the WebView's current URL.
				Intent intent = new Intent(fragment.getActivity(), MobilePayActivity.class);
				intent.putExtra("url", url);
				intent.putExtra("original_url", WebViewUtils.getCurrentUrl(fragment.myWebView));
				((BaseActivity) fragment.getActivity()).startActivitys(intent);
				// Stopping here keeps the cart page in the WebView, and the return skips caching,
				// the navigation event and the share check.
				fragment.myWebView.stopLoading();
				return;
			} else {
				fragment.noNetworkLayout.setVisibility(View.GONE);
			}

			// Only non-checkout URLs reached while online are cached and reported; 3 is the cart
			// tab, the same index CartMessageHandler checks.
			Hgj.getInstance().getSharedCache().push(url);
			WebViewUtils.postNavigationEvent(url, 3);


			//检测分享按钮的显示状态.
			fragment.checkShareMenu(url);
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// The error path leaves the progress bar as it is and installs CartPageReloadListener.
		fragment.noNetworkLayout.setVisibility(View.VISIBLE);
		//重试点击重新加载.
		fragment.noNetworkRetry.setOnClickListener( new CartPageReloadListener( this, view) );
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
		// prevUrl toggles per URL: a new URL is recorded and, if checkShareMenu allows, passed to
		// the parent; an immediate repeat of the same URL only clears it. E.g. A, A gives one
		// delegation and prevUrl ""; A, B handles both.
		if ( CartFragment.prevUrl.equals( url )) {
			CartFragment.prevUrl = "";
		} else {
			//检测是否显示分享按钮.
			if(fragment.checkShareMenu(url)) {
				//执行父类对shouldOverrideUrlLoading的处理规则.
				super.shouldOverrideUrlLoading(view, url);
			}
			CartFragment.prevUrl = url;
		}
		// Always true, so the WebView never loads the requested URL by itself here.
		return true;
	}


}
