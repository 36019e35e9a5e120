/*
 * Drives the Mine fragment's web view through each page load. onPageStarted shows the progress bar
 * and syncs cookies. Without network it shows the no-network layout and stops; otherwise it
 * records the URL and checks the share menu. onPageFinished reads the page config, hides the bar
 * and sends message 1 to the fragment's mHandler after two seconds. URL overrides use the static
 * MineFragment.prevUrl to skip an immediate repeat of the same URL.
 */
package com.brinelia.app.fragment;

import android.view.View;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.TextView;

import com.brinelia.app.Hgj;
import com.brinelia.app.R;
import com.brinelia.app.weight.WebActionHandler;
import com.brinelia.app.weight.WebViewBridgeClient;
import com.brinelia.utils.WebViewUtils;

class MineWebViewClient extends WebViewBridgeClient {
    final MineFragment     fragment;

    MineWebViewClient(MineFragment fragment, final WebActionHandler webActionHandler, final WebView webView) {
        super(webActionHandler, webView);
        this.fragment = fragment;
    }

    @Override
    public void onLoadResource(final WebView webView, final String s) {
        super.onLoadResource(webView, s);
        // The test is a case-insensitive substring search anywhere in the URL. For example, a
        // request for logo.PNG or a URL whose path merely contains "jpg" hides the progress bar.
        if (s.toLowerCase().contains("png") || s.toLowerCase().contains("jpg") || s.toLowerCase().contains("jpeg") || s.toLowerCase().contains("webp")) {
            this.fragment.my_progressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageFinished(final WebView webView, final String s) {
        this.fragment.getPageConfig(webView, s);
        this.fragment.my_progressbar.setVisibility(View.GONE);
        // Message 1 is queued on the fragment's mHandler with a 2000 ms delay after every finished
        // page.
        this.fragment.mHandler.sendEmptyMessageDelayed(1, 2000L);
    }

    @Override
    public void onPageStarted(final WebView webView, final String s, final Bitmap bitmap) {
        super.onPageStarted(webView, s, bitmap);
        this.fragment.my_progressbar.setVisibility(View.VISIBLE);
        WebViewUtils.syncCookies(Hgj.getInstance(), this.fragment.myWebView);
        // Without network the load is stopped and the no-network layout is shown. Its retry button
        // gets a listener that reloads this web view, and the URL is neither cached nor checked
        // for sharing.
        if (!Hgj.getInstance().isNetworkAvailable()) {
            this.fragment.my_progressbar.setVisibility(View.GONE);
            this.fragment.noNetworkLayout.setVisibility(View.VISIBLE);
            this.fragment.noNetworkTitle = (TextView)webView.findViewById(R.id.nonetwork_title);
            webView.stopLoading();
            this.fragment.noNetworkRetry.setOnClickListener(new MineErrorRetryListener(this, webView));
            return;
        }
        this.fragment.noNetworkLayout.setVisibility(View.GONE);
        // Only loads started with network reach here. The URL is pushed onto the shared cache and
        // posted as a navigation event with 4, before the share menu check.
        Hgj.getInstance().getSharedCache().push(s);
        WebViewUtils.postNavigationEvent(s, 4);
        this.fragment.checkShareMenu(s);
    }

    @Override
    public void onReceivedError(final WebView webView, final int n, final String s, final String s2) {
        super.onReceivedError(webView, n, s, s2);
        // Unlike the no-network path in onPageStarted, this leaves the progress bar alone and
        // installs MineNoNetworkRetryListener on the retry button.
        this.fragment.noNetworkLayout.setVisibility(View.VISIBLE);
        this.fragment.noNetworkRetry.setOnClickListener(new MineNoNetworkRetryListener(this, webView));
    }

    @Override
    public void onReceivedSslError(final WebView webView, final SslErrorHandler sslErrorHandler, final SslError sslError) {
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(final WebView webView, final String s) {
        return super.shouldInterceptRequest(webView, s);
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView webView, final String s) {
        // The same URL arriving twice in a row is handled only the first time. The first call
        // stores it in prevUrl, and the second matches and clears it. So /a, /a, /a is handled,
        // skipped, then handled again.
        if (MineFragment.prevUrl.equals(s)) {
            MineFragment.prevUrl = "";
        }
        else {
            if (this.fragment.checkShareMenu(s)) {
                // The parent's override handling runs only when checkShareMenu returns true for
                // the URL. True is returned on every path, so the web view never loads the URL on
                // its own.
                super.shouldOverrideUrlLoading(webView, s);
            }
            MineFragment.prevUrl = s;
        }
        return true;
    }
}
