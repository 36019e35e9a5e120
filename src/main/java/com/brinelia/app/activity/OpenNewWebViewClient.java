/*
 * Follows each page load in WebDetailOpenNewActivity's web view and mirrors it on screen.
 * onPageStarted syncs cookies and checks the network, then either shows the no-network layout with
 * a retry button or records the URL. onPageFinished and onLoadResource end the loading indicator,
 * and onPageFinished also resets the page config and injects scripts. Errors show the error
 * layout, and intercepted requests may post message 3 to the activity's handler.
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

class OpenNewWebViewClient extends WebViewBridgeClient {
    final WebDetailOpenNewActivity activity;

    OpenNewWebViewClient(WebDetailOpenNewActivity activity,
                         WebActionHandler handler, WebView webView) {
        super(handler, webView);
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The bridge client's result is ignored and true is always returned, so the web view never
        // performs a navigation by itself.
        super.shouldOverrideUrlLoading(view, url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        WebViewUtils.syncCookies(
                Hgj.getInstance(), WebDetailOpenNewActivity.myWebView);
        activity.checkTitle(url);
        activity.checkHydUrl(url);
        if (!activity.isPullToRefresh) {
            activity.my_progressbar.setVisibility(View.VISIBLE);
        }
        if (!Hgj.getInstance().isNetworkAvailable()) {
            if (!activity.isPullToRefresh) {
                activity.my_progressbar.setVisibility(View.GONE);
            }
            activity.noNetworkLayout.setVisibility(View.VISIBLE);
            activity.view_title.setText("网络异常");
            view.stopLoading();
            activity.noNetworkRetry
                    .setOnClickListener(new NetworkRetryClickListener(this,
                            url));
        } else {
            Hgj.getInstance().getSharedCache().push(url);
            activity.noNetworkLayout.setVisibility(View.GONE);
            // The query is stripped only for the title-icon lookup; isShareUrl still sees the full
            // URL.
            String resUrl = url;
            if (url.indexOf("?") > 0) {
                resUrl = url.substring(0, url.indexOf("?"));
            }
            activity.checkTitleIcon(resUrl, isShareUrl(url));
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The previous page's config values are dropped at each finish, so OpenNewRefreshHandler
        // allows refresh again until a new config is set.
        activity.pageConfig = null;
        activity.pageConfigModel = null;
        if (!activity.isPullToRefresh) {
            activity.my_progressbar.setVisibility(View.GONE);
        } else {
            activity.mPtrFrame.refreshComplete();
        }
        activity.isPullToRefresh = false;
        String resUrl = url;
        if (url.indexOf("?") > 0) {
            resUrl = url.substring(0, url.indexOf("?"));
        }
        injectDetailScripts(view, resUrl);
        activity.checkTitleIcon(resUrl, isShareUrl(url));
        activity.checkTitle(url);
        activity.checkShareMenu(url);
        activity.checkDyr(url);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        // the first loaded image is taken as a sign that the page is visible
        if (url.toLowerCase().contains("png")
                || url.toLowerCase().contains("jpg")
                || url.toLowerCase().contains("jpeg")
                || url.toLowerCase().contains("webp")) {
            if (!activity.isPullToRefresh) {
                activity.my_progressbar.setVisibility(View.GONE);
            } else {
                activity.mPtrFrame.refreshComplete();
            }
            activity.isPullToRefresh = false;
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        activity.noNetworkLayout.setVisibility(View.VISIBLE);
        activity.view_title.setText("网络异常");
        // The retry button is rebound on each error, so it reloads the URL that failed most
        // recently.
        activity.noNetworkRetry.setOnClickListener(new RetryLoadClickListener(
                this, failingUrl));
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // This callback runs off the main thread, so it only posts message 3 to the activity's
        // handler; the request itself continues unchanged through the superclass.
        if (url.contains("getWxCode.do")) {
            activity.mHandler.sendEmptyMessage(3);
        }
        return super.shouldInterceptRequest(view, url);
    }

    private void injectDetailScripts(WebView view, String url) {
        String detailUrl = AddressManager.resolveUrl("DETAIL");

        // On pages under the DETAIL address, the first image of the active swiper slide is passed
        // to the page's stub.getDetailImg. The app config script is injected on every page.
        if (url.contains(detailUrl)) {
            view.loadUrl("javascript:window.stub.getDetailImg(document.getElementsByClassName('swiper-slide swiper-slide-active')[0].getElementsByTagName('img')[0].getAttribute('src'));");
        }
        view.loadUrl(WebViewUtils.getAppConfigScript());
    }
}
