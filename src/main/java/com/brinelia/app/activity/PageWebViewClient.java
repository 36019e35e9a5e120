/*
 * Web view client for the shop activity's shared web view that keeps the activity's loading UI in
 * step with page loads. Page start shows the progress bar, or the no-network layout when offline.
 * Image resource loads, page finish and errors end the loading state, and isPullToRefresh, shared
 * with the activity and the refresh listener, decides how. On finish, the URL is fed to the
 * activity's check methods and scripts are injected into the page.
 */
package com.brinelia.app.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.brinelia.app.AddressManager;
import com.brinelia.app.Hgj;
import com.brinelia.utils.WebViewUtils;
import com.brinelia.app.weight.WebActionHandler;
import com.brinelia.app.weight.WebViewBridgeClient;

class PageWebViewClient extends WebViewBridgeClient {
    final ShopActivity activity;

    PageWebViewClient(ShopActivity activity, WebActionHandler bridge, WebView webview)
    {
        super(bridge, webview);
        this.activity = activity;
    }

    /**
     * Called from onPageFinished with the URL cut at its first "?". The configuration script from
     * getAppConfigScript is injected on every page, after the detail-image script when that
     * applies.
     */
    private void routeUrl(WebView view, String url) {
        // on detail pages, pass the active slide's image to the JS bridge
        if (url.contains(AddressManager.resolveUrl("DETAIL"))) {
            view.loadUrl("javascript:window.stub.getDetailImg(document.getElementsByClassName('swiper-slide swiper-slide-active')[0].getElementsByTagName('img')[0].getAttribute('src'));");
        }
        view.loadUrl(WebViewUtils.getAppConfigScript());
    }

    public void onLoadResource(WebView view, String url)
    {
        super.onLoadResource(view, url);
        // This is a substring test on the lowercased URL, so "a.PNG" or "/jpgs/x.js" also match.
        // The first such resource ends the loading state early and clears isPullToRefresh.
        if ((url.toLowerCase().contains("png")) || (url.toLowerCase().contains("jpg")) || (url.toLowerCase().contains("jpeg")) || (url.toLowerCase().contains("webp"))){
            if (!this.activity.isPullToRefresh) {
                this.activity.my_progressbar.setVisibility(View.GONE);
            } else {
                this.activity.mPtrFrame.refreshComplete();
            }
            this.activity.isPullToRefresh = false;
        }
    }

    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
        if (!this.activity.isPullToRefresh) {
            this.activity.my_progressbar.setVisibility(View.GONE);
        } else {
            this.activity.mPtrFrame.refreshComplete();
        }
        this.activity.isPullToRefresh = false;
        String baseUrl = url;
        if (url.indexOf("?") > 0) {
            baseUrl = url.substring(0, url.indexOf("?"));
        }
        this.activity.checkTitleIcon(baseUrl, isShareUrl(url));
        this.activity.checkTitle(url);
        this.activity.checkSearch(baseUrl);
        routeUrl(view, baseUrl);
        this.activity.checkShareMenu(url);
        this.activity.checkDyr(url);
        this.activity.checkSearchQuestion(url);
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        super.onPageStarted(view, url, favicon);
        WebViewUtils.syncCookies(Hgj.getInstance(), ShopActivity.myWebView);

        if (!this.activity.isPullToRefresh) {
            this.activity.my_progressbar.setVisibility(View.VISIBLE);
        }
        // When offline, the load is stopped and the title set to a network-error text. The retry
        // button is rebound to this URL, replacing any earlier listener.
        if (!Hgj.getInstance().isNetworkAvailable())
        {
            if (!this.activity.isPullToRefresh) {
                this.activity.my_progressbar.setVisibility(View.GONE);
            }
            this.activity.noNetworkLayout.setVisibility(View.VISIBLE);
            this.activity.view_title.setText("网络异常");
            view.stopLoading();
            this.activity.noNetworkRetry.setOnClickListener(new RetryLoadListener(this, url));
        }
        else
        {
            // Only pages started while online are pushed onto Hgj's shared cache. This branch also
            // hides a no-network layout left by an earlier failure.
            Hgj.getInstance().getSharedCache().push(url);
            this.activity.noNetworkLayout.setVisibility(View.GONE);
            String baseUrl = url.indexOf("?") > 0 ? url.substring(0, url.indexOf("?")) : url;
            this.activity.checkTitleIcon(baseUrl, isShareUrl(url));
        }
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // The superclass result is discarded and true is always returned, so the web view never
        // follows a link by itself.
        super.shouldOverrideUrlLoading(view, url);
        return true;
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        super.onReceivedError(view, errorCode, description, failingUrl);
        this.activity.noNetworkLayout.setVisibility(View.VISIBLE);
        this.activity.view_title.setText("网络异常");
        this.activity.noNetworkRetry.setOnClickListener(new RetryLoadErrorListener(this, failingUrl));
    }

    public WebResourceResponse shouldInterceptRequest(WebView view, String url)
    {
        // tell the activity when the page requests a WeChat code
        if (url.contains("getWxCode.do")) {
            this.activity.mHandler.sendEmptyMessage(3);
        }
        return super.shouldInterceptRequest(view, url);
    }
}
