/*
 * Runs the home web view's page callbacks using state shared with HomeFragment. It toggles the
 * progress bar and the offline layout, and it ends pull-to-refresh. It also filters navigation
 * through prevUrl and checkShareMenu before the bridge client sees it. onPageStarted checks the
 * network first, so a page that starts while offline stops loading and shows a retry action.
 */
package com.brinelia.app.fragment;

import com.brinelia.app.R;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.brinelia.app.Hgj;
import com.brinelia.utils.LogUtils;
import com.brinelia.utils.WebViewUtils;
import com.brinelia.app.weight.WebActionHandler;
import com.brinelia.app.weight.WebViewBridgeClient;

/**
 * 主界面WebView
 */
class HomeWebViewClient extends WebViewBridgeClient{

    final HomeFragment fragment;

    HomeWebViewClient(HomeFragment homeFragment, WebActionHandler webActionHandler, WebView webView) {
        super(webActionHandler, webView);
        fragment=homeFragment;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        // Matches by substring on the lowercased URL, so "a.PNG" counts, as does any URL with
        // "jpg" anywhere in it. The first match hides the bar.
        if(url.toLowerCase().contains("png") || url.toLowerCase().contains("jpg") || url.toLowerCase().contains("jpeg") || url.toLowerCase().contains("webp")) {
            //图片加载进度条
            if(!fragment.isPullToRefresh) {
                fragment.my_progressbar.setVisibility(View.GONE);
            } else {
                fragment.mPtrFrame.refreshComplete();
                fragment.my_progressbar.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        LogUtils.debug("webViewLifeCycle", "onPageFinished");
        // The page config is read before the loading state is cleared.
        fragment.getPageConfig(view, url);
        if(!fragment.isPullToRefresh) {
            //隐藏进度条样式
            fragment.my_progressbar.setVisibility(View.GONE);
        } else {
            fragment.mPtrFrame.refreshComplete();
            fragment.my_progressbar.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        //页面跳转的时候调用
        if(fragment.prevUrl.equals(url)) {
            fragment.prevUrl = "";
        } else {
            // Only URLs that checkShareMenu accepts reach the bridge client.
            if(fragment.checkShareMenu(url))
                super.shouldOverrideUrlLoading(view, url);
            fragment.prevUrl = url;
        }
        // Always returns true, so the web view never loads a navigated URL by itself.
        return true;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        fragment.noNetworkLayout.setVisibility(View.VISIBLE);
        fragment.noNetworkTitle.setText(fragment.getText(R.string.invalid_network));
        fragment.my_progressbar.setVisibility(View.GONE);
        // The retry button is bound again on each error so it reloads this failing URL.
        fragment.noNetworkRetry.setOnClickListener(new HomeRetryLoadClickListener(this, view, failingUrl));
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if(!fragment.isPullToRefresh) {
            fragment.my_progressbar.setVisibility(View.VISIBLE);
        }
        // When offline, loading stops at once and the retry button goes to
        // HomeOfflineRetryClickListener with the URL that was starting.
        if(!Hgj.getInstance().isNetworkAvailable()) {
            if(!fragment.isPullToRefresh) {
                fragment.my_progressbar.setVisibility(View.GONE);
            }
            fragment.noNetworkLayout.setVisibility(View.VISIBLE);
            fragment.noNetworkTitle.setText(fragment.getText(R.string.invalid_network));
            view.stopLoading();
            fragment.noNetworkRetry.setOnClickListener(new HomeOfflineRetryClickListener(this, view, url));
        } else {
            //无网络状态隐藏
            fragment.noNetworkLayout.setVisibility(View.GONE);
            // When online, each started URL is pushed onto the shared cache and posted as a
            // navigation event with 0 as its second argument.
            Hgj.getInstance().getSharedCache().push(url);
            WebViewUtils.postNavigationEvent(url, 0);
            fragment.checkShareMenu(url);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return super.shouldInterceptRequest(view, url);
    }
}
