/*
 * Reacts to the chrome events of WebDetailOpenNewActivity's web view: it ends the loading
 * indicator at full progress, sets the title bar from link or query titles, and turns new-window
 * requests into WebDetailActivity screens. The isPullToRefresh flag is shared with
 * OpenNewWebViewClient, and whichever callback sees the load end first clears it.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brinelia.app.AddressManager;
import com.brinelia.app.R;
import com.brinelia.app.bean.NavLink;
import com.brinelia.utils.StringUtils;
import com.brinelia.utils.WebViewUtils;
import com.brinelia.app.weight.FileChooserChromeClient;

class OpenNewChromeClient extends FileChooserChromeClient {
    final WebDetailOpenNewActivity activity;

    OpenNewChromeClient(WebDetailOpenNewActivity activity) {
        this.activity = activity;
    }

    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // At full progress, the indicator that started the load is ended: the bar for a normal
        // load, or the refresh header for a pull-to-refresh. Once the flag is cleared, the same
        // reset in OpenNewWebViewClient only hides the bar again.
        if (newProgress == 100) {
            if (!activity.isPullToRefresh) {
                activity.my_progressbar.setVisibility(View.GONE);
            } else {
                activity.mPtrFrame.refreshComplete();
            }
            activity.isPullToRefresh = false;
        }
    }

    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        updateTitle(view, title);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean dialog,
                                  boolean userGesture, Message resultMsg) {
        // Window requests open a WebDetailActivity instead. The requested URL is known only once
        // a child WebView starts loading it, so that first load is caught and handed on.
        final Intent intent = new Intent(activity, WebDetailActivity.class);
        intent.putExtra("original_url",
                WebViewUtils.getCurrentUrl(WebDetailOpenNewActivity.myWebView));
        // The child is never added to a layout. Because the intent is reused, each later
        // navigation in the child starts another WebDetailActivity with url replaced.
        WebView child = new WebView(activity);
        child.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView v, String url) {
                intent.putExtra("url", url);
                activity.startActivitys(intent);
                return true;
            }
        });
        ((WebView.WebViewTransport) resultMsg.obj).setWebView(child);
        // Sending the message with the child set, and returning true, lets the WebView load the
        // requested page in that child.
        resultMsg.sendToTarget();
        return true;
    }

    // a known link's title replaces the page title; a pageTitle query parameter replaces both
    private void updateTitle(WebView view, String title) {
        String url = view.getUrl();
        String resUrl = url;
        // A query is stripped only when "?" comes after the first character, e.g. a.html?x=1
        // becomes a.html for the link-map lookup.
        if (url.indexOf("?") > 0) {
            resUrl = url.substring(0, url.indexOf("?"));
        }
        String linkTitle = null;
        if (AddressManager.getUrlMap().get(resUrl) != null) {
            linkTitle = ((NavLink) AddressManager.getUrlMap().get(resUrl)).getTitle();
        }
        if (!StringUtils.isEmpty(linkTitle) && url.contains("pay/result")) {
            linkTitle = "支付反馈";
        }
        if (!StringUtils.isEmpty(linkTitle) && resUrl.contains("shop.html")) {
            linkTitle = activity.getString(R.string.shop_main);
        }
        if (!StringUtils.isEmpty(linkTitle)) {
            title = linkTitle;
        }
        if (url.contains("pageTitle")) {
            Uri uri = Uri.parse(url);
            title = uri.getQueryParameter("pageTitle");
        }
        activity.titles.add(title);
        activity.view_title.setText(title);
    }
}
