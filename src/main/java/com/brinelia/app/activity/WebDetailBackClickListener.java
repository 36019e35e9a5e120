/*
 * Handles the back button of WebDetailActivity. It goes back in the shared web view's history when
 * possible; otherwise, including when the web view is null, it calls finishs.
 */
package com.brinelia.app.activity;

import android.view.View;

class WebDetailBackClickListener implements View.OnClickListener {
    final WebDetailActivity activity;

    WebDetailBackClickListener(WebDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (WebDetailActivity.myWebView != null && WebDetailActivity.myWebView.canGoBack()) {
            activity.handleWebViewBack();
        } else {
            activity.finishs();
        }
    }
}
