/*
 * Click handler for an offline placeholder that reloads whatever page the given WebView currently
 * holds.
 */
package com.brinelia.app.fragment;

import android.view.View;
import android.webkit.WebView;

class HuichiOfflineReloadClickListener implements View.OnClickListener{

    final HuichiWebViewClient parent;
    final WebView webView;

    HuichiOfflineReloadClickListener(HuichiWebViewClient huichiWebViewClient, WebView view) {
        parent=huichiWebViewClient;
        webView=view;
    }

    @Override
    public void onClick(View v) {
        // Repeats the WebView's current page; no extra headers are added here.
        webView.reload();
    }
}
