/*
 * Web client that keeps the detail screen's chrome in step with page loads. onPageStarted syncs
 * cookies and shows either the progress bar or the offline screen. Image loads and onPageFinished
 * hide the progress bar. onPageFinished also clears the page config, reruns the title, search and
 * share checks and injects scripts. Offline starts and errors attach retry listeners for the URL.
 */
package com.brinelia.app.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.app.AddressManager;
import com.brinelia.app.Hgj;
import com.brinelia.utils.WebViewUtils;
import com.brinelia.app.weight.WebActionHandler;
import com.brinelia.app.weight.WebViewBridgeClient;

class WebDetailViewClient extends WebViewBridgeClient {



    final WebDetailActivity activity;

    WebDetailViewClient(WebDetailActivity activity0, WebActionHandler actionHandler, WebView webView) {
        super(actionHandler, webView);
        activity = activity0;
        Class<Hack> hackClass = Hack.class;
    }

    /**
     * A page whose address contains the resolved DETAIL address first gets a script that passes
     * its active slide's first image source to window.stub.getDetailImg. Every page then gets the
     * app config script.
     */
    private void routeUrl(WebView webView, String url) {
        if (url.contains(AddressManager.resolveUrl("DETAIL"))) {
            webView.loadUrl("javascript:window.stub.getDetailImg(document.getElementsByClassName('swiper-slide swiper-slide-active')[0].getElementsByTagName('img')[0].getAttribute('src'));");
        }
        webView.loadUrl(WebViewUtils.getAppConfigScript());
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        // These are lower-cased substring tests, so the first matching resource, even "A.PNG",
        // ends the progress display before the page finishes.
        if (url.toLowerCase().contains("png")
                || url.toLowerCase().contains("jpg")
                || url.toLowerCase().contains("jpeg")
                || url.toLowerCase().contains("webp")) {
            activity.progressbarGone();
            activity.isPullToRefresh = false;
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        activity.progressbarGone();
        activity.isPullToRefresh = false;
        // Both are cleared here, so handler codes 333 to 335 and PageConfigRunnable see null until
        // something sets them again.
        activity.pageConfig = null;
        activity.pageConfigModel = null;
        super.onPageFinished(webView, url);
        String urlText;
        if (url.indexOf("?") > 0) {
            urlText = url.substring(0, (url.indexOf("?")));
        } else {
            urlText = url;
        }
        activity.checkTitleIcon(urlText, isShareUrl(url));
        activity.checkTitle(url);
        activity.checkSearch(urlText);
        routeUrl(webView, urlText);
        activity.checkShareMenu(url);
        activity.checkDyr(url);
        activity.checkSearchQuestion(url);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        WebViewUtils.syncCookies(Hgj.getInstance(), WebDetailActivity.myWebView);
        activity.checkTitle(url);
        activity.checkHydUrl(url);

        if (!activity.isPullToRefresh) {
            activity.my_progressbar.setVisibility(View.VISIBLE);
        }
        // When offline, the load is stopped and the retry button is pointed at this URL. Otherwise
        // the URL is pushed onto the shared cache.
        if (!Hgj.getInstance().isNetworkAvailable()) {
            if (!activity.isPullToRefresh) {
                activity.my_progressbar.setVisibility(View.GONE);
            }
            activity.noNetworkLayout.setVisibility(View.VISIBLE);
            activity.view_title.setText("网络异常");
            webView.stopLoading();
            activity.noNetworkRetry.setOnClickListener(new ErrorRetryListener(this, url));
        } else {
            Hgj.getInstance().getSharedCache().push(url);
            activity.noNetworkLayout.setVisibility(View.GONE);
            String urlText;
            if (url.indexOf("?") > 0) {
                urlText = url.substring(0, (url.indexOf("?")));
            } else {
                urlText = url;
            }
            activity.checkTitleIcon(urlText, isShareUrl(url));

        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failUrl) {
        super.onReceivedError(view, errorCode, description, failUrl);
        activity.noNetworkLayout.setVisibility(View.VISIBLE);
        activity.view_title.setText("网络异常");
        activity.noNetworkRetry.setOnClickListener(new NetworkRetryListener(this, failUrl));
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (url.contains("getWxCode.do")) {
            activity.mHandler.sendEmptyMessage(3);
        }
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true means WebView never loads the URL itself, so any navigation must come
        // from the super call, whose result is not used.
        super.shouldOverrideUrlLoading(view, url);

        return true;
    }
}
