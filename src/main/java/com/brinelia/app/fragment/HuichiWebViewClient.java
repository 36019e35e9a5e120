/*
 * Runs the Huichi web view's page callbacks. They show and hide the progress bar and the offline
 * layout, and they end pull-to-refresh when a page finishes. Navigation is filtered through
 * prevUrl and checkShareMenu before the bridge client gets it. A page that starts with no network
 * stops loading and offers a reload.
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
import com.brinelia.utils.WebViewUtils;
import com.brinelia.app.weight.WebActionHandler;
import com.brinelia.app.weight.WebViewBridgeClient;

class HuichiWebViewClient extends WebViewBridgeClient{

    final HuichiFragment fragment;

    HuichiWebViewClient(HuichiFragment huichiFragment, WebActionHandler webActionHandler, WebView webView) {
        super(webActionHandler, webView);
        fragment=huichiFragment;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        // Any URL containing png, jpg, jpeg or webp, in any case, hides the progress bar, whether
        // or not a refresh is running.
        if(url.toLowerCase().contains("png") || url.toLowerCase().contains("jpg") || url.toLowerCase().contains("jpeg") || url.toLowerCase().contains("webp")) {
            fragment.my_progressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        fragment.getPageConfig(view, url);
        // During pull-to-refresh the frame is completed instead, because onPageStarted never
        // showed the bar for that load.
        if(!fragment.isPullToReflush)
            fragment.my_progressbar.setVisibility(View.GONE);
        else
            fragment.mPtrFrame.refreshComplete();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // A repeat of the previous URL is ignored and clears prevUrl, so the next identical URL is
        // handled again.
        if(fragment.prevUrl.equals(url)) {
            fragment.prevUrl = "";
        } else {
            if(fragment.checkShareMenu(url))
                super.shouldOverrideUrlLoading(view, url);
            fragment.prevUrl = url;
        }
        // Returning true stops the web view from loading any URL by itself.
        return true;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        fragment.noNetworkLayout.setVisibility(View.VISIBLE);
        // The retry button reloads the web view's current page.
        fragment.noNetworkRetry.setOnClickListener(new HuichiReloadClickListener(this, view));
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if(!fragment.isPullToReflush)
            fragment.my_progressbar.setVisibility(View.VISIBLE);
        // When offline, loading stops and the retry button goes to
        // HuichiOfflineReloadClickListener.
        if(!Hgj.getInstance().isNetworkAvailable()) {
            if(!fragment.isPullToReflush)
                fragment.my_progressbar.setVisibility(View.GONE);
            fragment.noNetworkLayout.setVisibility(View.VISIBLE);
            view.stopLoading();
            fragment.noNetworkTitle = (TextView) view.findViewById(R.id.view_no_network_title);
            fragment.noNetworkRetry.setOnClickListener(new HuichiOfflineReloadClickListener(this, view));
        } else {
            //无网络隐藏
            fragment.noNetworkLayout.setVisibility(View.GONE);
            Hgj.getInstance().getSharedCache().push(url);
            // Each page that starts online is cached and posted as a navigation event with 2 as
            // its second argument.
            WebViewUtils.postNavigationEvent(url, 2);
            fragment.checkShareMenu(url);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(final WebView view, String url) {
        return super.shouldInterceptRequest(view, url);
    }
}
