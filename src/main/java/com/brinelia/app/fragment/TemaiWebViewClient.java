/*
 * Web view client for the Temai fragment that drives its loading UI and navigation bookkeeping.
 * onPageStarted shows the progress bar unless a pull-to-refresh is running. Without network, it
 * stops the load and shows the no-network layout with a reload retry; with network, it records the
 * URL, posts a navigation event and checks the share menu. Image resources and page finish hide
 * the bar, and page finish also reads the page config and ends a pull refresh.
 * shouldOverrideUrlLoading uses the static TemaiFragment.prevUrl to drop one repeat of the last
 * URL.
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

class TemaiWebViewClient extends WebViewBridgeClient {

    final TemaiFragment fragment;

    TemaiWebViewClient(TemaiFragment paramTemaiFragment, WebActionHandler paramWebActionHandler,
                       WebView paramWebView) {
        super(paramWebActionHandler, paramWebView);
        this.fragment = paramTemaiFragment;
    }

    @Override
    public void onLoadResource(WebView paramWebView, String paramString) {
        super.onLoadResource(paramWebView, paramString);
        // This is a substring test on the lowercased URL, so any URL containing png, jpg, jpeg or
        // webp anywhere counts as an image.
        if ((paramString.toLowerCase().contains("png"))
                || (paramString.toLowerCase().contains("jpg"))
                || (paramString.toLowerCase().contains("jpeg"))
                || (paramString.toLowerCase().contains("webp"))) {
            // The bar can disappear on the first image, before the page finishes.
            this.fragment.my_progressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageFinished(WebView paramWebView, String paramString) {
        // getPageConfig runs on every page finish, before the UI update.
        this.fragment.getPageConfig(paramWebView, paramString);
        // During a pull refresh the bar was never shown in onPageStarted, so only the refresh
        // indicator is completed.
        if (!this.fragment.isPullToReflush) {
            this.fragment.my_progressbar.setVisibility(View.GONE);
        } else {
            this.fragment.mPtrFrame.refreshComplete();
        }
    }

    @Override
    public void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap) {
        super.onPageStarted(paramWebView, paramString, paramBitmap);
        if (!this.fragment.isPullToReflush) {
            this.fragment.my_progressbar.setVisibility(View.VISIBLE);
        }
        // Network is checked at each page start. Without it the bar is hidden again and the load
        // is stopped.
        if (!Hgj.getInstance().isNetworkAvailable()) {
            if (!this.fragment.isPullToReflush) {
                this.fragment.my_progressbar.setVisibility(View.GONE);
            }
            this.fragment.noNetworkLayout.setVisibility(View.VISIBLE);
            paramWebView.stopLoading();
            this.fragment.noNetworkTitle = (TextView) paramWebView.findViewById(R.id.empty_title);
            // The retry view gets a new reload listener for this web view each time this path
            // runs.
            this.fragment.noNetworkRetry.setOnClickListener(
                    new ReloadRetryClickListener(this, paramWebView));
        } else {
            this.fragment.noNetworkLayout.setVisibility(View.GONE);
            // Each started URL is pushed onto the shared cache and posted with code 1 before the
            // share menu is checked.
            Hgj.getInstance().getSharedCache().push(paramString);
            WebViewUtils.postNavigationEvent(paramString, 1);
            this.fragment.checkShareMenu(paramString);
        }
    }

    @Override
    public void onReceivedError(WebView paramWebView, int paramInt, String paramString1,
                                String paramString2) {
        super.onReceivedError(paramWebView, paramInt, paramString1, paramString2);
        this.fragment.noNetworkLayout.setVisibility(View.VISIBLE);
        // A load error shows the same no-network layout, and its retry is rebound to a plain
        // reload of this web view.
        this.fragment.noNetworkRetry.setOnClickListener(new ReloadClickListener(this, paramWebView));
    }

    @Override
    public void onReceivedSslError(WebView paramWebView, SslErrorHandler paramSslErrorHandler,
                                   SslError paramSslError) {
        super.onReceivedSslError(paramWebView, paramSslErrorHandler, paramSslError);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView paramWebView, String paramString) {
        WebResourceResponse localWebResourceResponse = super.shouldInterceptRequest(paramWebView,
                paramString);
        return localWebResourceResponse;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
        // A repeated request for the previous URL is skipped once
        if (TemaiFragment.prevUrl.equals(paramString)) {
            // Clearing prevUrl lets a third identical request through. For example, with A then A,
            // the second is dropped and prevUrl becomes empty, so a further A is handled again.
            TemaiFragment.prevUrl = "";
        } else {
            // The parent handles the URL only when checkShareMenu returns true; prevUrl is
            // recorded either way.
            if (this.fragment.checkShareMenu(paramString)) {
                super.shouldOverrideUrlLoading(paramWebView, paramString);
            }
            TemaiFragment.prevUrl = paramString;
        }
        // Returning true means the web view never loads the URL by itself; any load has to come
        // from the parent's handling.
        return true;
    }
}
