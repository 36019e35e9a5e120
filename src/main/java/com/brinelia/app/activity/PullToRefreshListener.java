/*
 * Connects the pull-to-refresh frame to the shared web view. A refresh sets isPullToRefresh, so
 * the web view clients complete the frame instead of hiding the progress bar. Pulling is allowed
 * only when PtrUtils reports that the web view can be pulled down.
 */
package com.brinelia.app.activity;

import android.view.View;

import com.brinelia.app.AddressManager;
import com.brinelia.utils.StringUtils;
import com.brinelia.utils.WebViewUtils;
import com.brinelia.h.weight.ptr.PtrFrame;
import com.brinelia.h.weight.ptr.PtrHandler;
import com.brinelia.h.weight.ptr.PtrUtils;

class PullToRefreshListener implements PtrHandler {
    final ShopActivity activity;

    PullToRefreshListener(ShopActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PtrFrame frame)
    {
        String url = ShopActivity.myWebView.getUrl();
        this.activity.isPullToRefresh = true;
        // With no page loaded yet there is nothing to reload, so the configured host URL is loaded
        // with the default headers.
        if (StringUtils.isEmpty(url)){
            ShopActivity.myWebView.loadUrl(AddressManager.getAddressConfig().getHost_url(), WebViewUtils.getDefaultHeaders());
        } else {
            ShopActivity.myWebView.reload();
        }
    }

    @Override
    public boolean checkCanRefresh(PtrFrame frame, View content, View header)
    {
        return PtrUtils.checkContentCanBePulledDown(frame, ShopActivity.myWebView, header);
    }
}
