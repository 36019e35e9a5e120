/*
 * Back for the convenience store screen. If the shared static WebView exists and has history,
 * handleWebViewBack steps back inside it; otherwise, including when the WebView is null, the
 * activity finishes.
 */
package com.brinelia.app.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

class ConvenienceStoreBackClickListener implements View.OnClickListener {
    final ConvenienceStoreActivity activity;

    ConvenienceStoreBackClickListener(ConvenienceStoreActivity convenienceStoreActivity) {
        this.activity = convenienceStoreActivity;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View view) {
        if (ConvenienceStoreActivity.myWebView != null && ConvenienceStoreActivity.myWebView.canGoBack()) {
            this.activity.handleWebViewBack();
        } else {
            this.activity.finishs();
        }
    }
}
