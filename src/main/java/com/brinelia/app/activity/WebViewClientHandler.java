/*
 * Web view client that drives the activity's UI from page-load events. onPageStarted syncs
 * cookies, records the URL in the shared cache and shows the progress bar. If the device is
 * offline, it shows the no-network layout and stops the load instead. onPageFinished hides the
 * bar, runs the activity's checks on the URL or its path, then injects scripts. Load errors show
 * the no-network layout with a retry for the failing URL. A request to getWxCode.do starts WeChat
 * login through message 3.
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

class WebViewClientHandler extends WebViewBridgeClient {
    final MobilePayActivity activity;

    WebViewClientHandler(MobilePayActivity activity, WebActionHandler actionHandler, WebView origin) {
        super(actionHandler, origin);
        this.activity = activity;
    }

    private void routeUrl(WebView view, String url) {
        if (url.contains(AddressManager.resolveUrl("DETAIL"))) {
            // On detail pages, passes the src of the first image in the active swiper slide to the
            // page's window.stub.getDetailImg.
            view.loadUrl("javascript:window.stub.getDetailImg(document.getElementsByClassName('swiper-slide swiper-slide-active')[0].getElementsByTagName('img')[0].getAttribute('src'));");
        }
        // The app config script is injected after every finished page, not only after detail
        // pages.
        view.loadUrl(WebViewUtils.getAppConfigScript());
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        // Hides the progress bar as soon as any resource URL contains png, jpg, jpeg or webp
        // anywhere, compared case-insensitively.
        if ((url.toLowerCase().contains("png")) || (url.toLowerCase().contains("jpg")) || (url.toLowerCase().contains("jpeg")) || (url.toLowerCase().contains("webp"))) {
            activity.my_progressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageFinished(final WebView view, String url) {
        // Clears the previous page's config before the checks below run, so a value from the last
        // page is not left in place.
        activity.pageConfig = null;
        super.onPageFinished(view, url);
        activity.my_progressbar.setVisibility(View.GONE);
        String path = url;
        if (url.indexOf("?") > 0) {
            path = url.substring(0, url.indexOf("?"));
        }
        // checkTitleIcon and checkSearch get the path without its query. checkTitle,
        // checkShareMenu, checkDyr and checkSearchQuestion get the full URL.
        activity.checkTitleIcon(path, isShareUrl(url));
        activity.checkTitle(url);
        activity.checkSearch(path);
        routeUrl(view, path);
        activity.checkShareMenu(url);
        activity.checkDyr(url);
        activity.checkSearchQuestion(url);
    }

    @Override
    public void onPageStarted(final WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Cookies are synced and checkHydUrl runs before the network check, so both happen even
        // for a load that is then stopped.
        WebViewUtils.syncCookies(Hgj.getInstance(), MobilePayActivity.myWebView);
        activity.checkHydUrl(url);
        // When offline, the load is stopped and the retry button is set to this URL. The URL is
        // not pushed to the shared cache or shown with the progress bar.
        if (!Hgj.getInstance().isNetworkAvailable()) {
            activity.noNetworkLayout.setVisibility(View.VISIBLE);
            activity.view_title.setText("网络异常");
            view.stopLoading();
            activity.noNetworkRetry.setOnClickListener(new ReloadUrlRetryClickListener(this, url));
            return;
        }
        Hgj.getInstance().getSharedCache().push(url);
        activity.noNetworkLayout.setVisibility(View.GONE);
        activity.my_progressbar.setVisibility(View.VISIBLE);
        String path = url.indexOf("?") > 0 ? url.substring(0, url.indexOf("?")) : url;
        activity.checkTitleIcon(path, isShareUrl(url));
    }

    @Override
    public void onReceivedError(final WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        activity.noNetworkLayout.setVisibility(View.VISIBLE);
        activity.view_title.setText("网络异常");
        activity.noNetworkRetry.setOnClickListener(new ReloadUrlClickListener(this, failingUrl));
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (url.contains("getWxCode.do")) {
            // shouldInterceptRequest runs off the UI thread, so login is handed to the handler as
            // message 3 rather than started here. The request itself still goes through super.
            activity.mHandler.sendEmptyMessage(3);
        }
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView webView, String url) {
        // Returning true tells the WebView not to load the URL itself. Any navigation is left to
        // the super call.
        super.shouldOverrideUrlLoading(webView, url);
        return true;
    }
}
