/*
 * Pull-to-refresh handler for the Temai web view. A refresh reloads the current URL, or the
 * configured host URL when the web view has none. It sets isPullToReflush so the web view client
 * completes the refresh instead of toggling the progress bar.
 */
package com.brinelia.app.fragment;

import android.view.View;

import com.brinelia.app.AddressManager;
import com.brinelia.utils.StringUtils;
import com.brinelia.utils.WebViewUtils;
import com.brinelia.h.weight.ptr.PtrDefaultHandler;
import com.brinelia.h.weight.ptr.PtrFrameLayout;
import com.brinelia.h.weight.ptr.PtrHandler;

class TemaiRefreshListener implements PtrHandler {

    final TemaiFragment fragment;

    TemaiRefreshListener(TemaiFragment paramTemaiFragment) {
        this.fragment = paramTemaiFragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout paramPtrFrame) {
        String url = this.fragment.myWebView.getUrl();
        // The flag is set before loadUrl because onPageStarted and onPageFinished read it for this
        // load.
        this.fragment.isPullToReflush = true;
        if (StringUtils.isEmpty(url)) {
            url = AddressManager.getAddressConfig().getHost_url();
        }
        this.fragment.myWebView.loadUrl(url, WebViewUtils.getDefaultHeaders());
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout paramPtrFrame, View paramView1,
                                     View paramView2) {
        // The fragment's web view is checked instead of the passed content view, so a pull can
        // start only when that web view cannot scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(paramPtrFrame, this.fragment.myWebView,
                paramView2);
    }
}
