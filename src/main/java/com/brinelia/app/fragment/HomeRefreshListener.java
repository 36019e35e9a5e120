/*
 * Handles pull-to-refresh for the home web view. onRefresh reloads the current page, and
 * HomeChromeClient ends the refresh when progress reaches 100.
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
 * 下拉刷新
 */
class HomeRefreshListener implements PtrHandler{

    final HomeFragment fragment;

    HomeRefreshListener(HomeFragment homeFragment) {
        fragment=homeFragment;
    }

    @Override
    public void onRefresh(PtrFrame ptrFrame) {
        String url = fragment.myWebView.getUrl();
        // Set before the load so the web view callbacks skip the progress bar and complete the
        // refresh instead.
        fragment.isPullToRefresh = true;
        // When there is no current URL, the host URL is loaded.
        if(StringUtils.isEmpty(url))
            url = AddressManager.getAddressConfig().getHost_url();
        fragment.myWebView.loadUrl(url, WebViewUtils.getDefaultHeaders());
        // Stays hidden during the refresh until HomeChromeClient shows it again.
        fragment.nav_holder.setVisibility(View.GONE);
    }

    @Override
    public boolean canRefresh(PtrFrame ptrFrame, View view, View view1) {
        return PtrUtils.canPullDown(ptrFrame, fragment.myWebView, view1);
    }
}
