/*
 * Gives a retry action that calls reload on the web view, so it reloads whatever page that view
 * holds rather than a stored URL.
 */
package com.brinelia.app.fragment;

import android.view.View;
import android.webkit.WebView;

/**
 * 重新加载
 */
class HuichiReloadClickListener implements View.OnClickListener{

    final HuichiWebViewClient parent;
    final WebView webView;

    HuichiReloadClickListener(HuichiWebViewClient huichiWebViewClient, WebView view) {
        parent=huichiWebViewClient;
        webView=view;
    }

    @Override
    public void onClick(View v) {
        webView.reload();
    }
}
