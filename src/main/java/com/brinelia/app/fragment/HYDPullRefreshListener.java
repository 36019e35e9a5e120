/*
 * Handles pull-to-refresh for the fragment's web view. The frame asks canRefresh whether a pull
 * may start, and onRefresh reloads the page.
 */
package com.brinelia.app.fragment;

import android.view.View;

import com.brinelia.app.AddressManager;
import com.brinelia.utils.StringUtils;
import com.brinelia.utils.WebViewUtils;
import com.brinelia.app.weight.ptr.PtrFrame;
import com.brinelia.app.weight.ptr.PtrHandler;
import com.brinelia.app.weight.ptr.PtrUtils;

/**
 * 下拉刷新逻辑
 */
class HYDPullRefreshListener implements PtrHandler{

    final HYDFragment fragment;

    HYDPullRefreshListener(HYDFragment hydFragment) {
        fragment=hydFragment;
    }

    @Override
    public void onRefresh(PtrFrame ptrFrame) {
        String url = fragment.myWebView.getUrl();
        // Set before loading so the page callbacks can tell a refresh from a normal load.
        fragment.isPullToReflush = true;
        // A web view that has no page yet loads the configured host URL instead.
        if(StringUtils.isEmpty(url))
            url = AddressManager.getAddressConfig().getHost_url();
        fragment.myWebView.loadUrl(url, WebViewUtils.getDefaultHeaders());
    }

    @Override
    public boolean canRefresh(PtrFrame ptrFrame, View view, View view1) {
        return PtrUtils.canPullDown(ptrFrame, fragment.myWebView, view1);
    }
}
