/*
 * Handles the back button of WebDetailOpenNewActivity. It steps back in the shared web view's
 * history when there is any; otherwise, including when no web view exists, it calls finishs.
 */
package com.brinelia.app.activity;

import android.view.View;

class OpenNewBackClickListener implements View.OnClickListener {
    final WebDetailOpenNewActivity activity;

    OpenNewBackClickListener(WebDetailOpenNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (WebDetailOpenNewActivity.myWebView != null && WebDetailOpenNewActivity.myWebView.canGoBack()) {
            activity.handleWebViewBack();
        } else {
            activity.finishs();
        }
    }
}
