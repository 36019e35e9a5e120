/*
 * Wires pull-to-refresh for WebDetailOpenNewActivity: it decides whether the gesture may start
 * and, when it does, reloads the shared web view. The isPullToRefresh flag it sets tells the web
 * clients to end the refresh header instead of the progress bar.
 */
package com.brinelia.app.activity;

import android.view.View;

import com.brinelia.app.AddressManager;
import com.brinelia.utils.StringUtils;
import com.brinelia.utils.WebViewUtils;
import com.brinelia.h.weight.ptr.PtrFrame;
import com.brinelia.h.weight.ptr.PtrHandler;
import com.brinelia.h.weight.ptr.PtrUtils;

class OpenNewRefreshHandler implements PtrHandler {
    final WebDetailOpenNewActivity activity;

    OpenNewRefreshHandler(WebDetailOpenNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PtrFrame frame) {
        String currentUrl = WebDetailOpenNewActivity.myWebView.getUrl();
        activity.isPullToRefresh = true;
        // With no page loaded yet there is nothing to reload, so the configured host address is
        // loaded instead.
        if (StringUtils.isEmpty(currentUrl)) {
            WebDetailOpenNewActivity.myWebView.loadUrl(AddressManager.getAddressConfig().getHost_url(), WebViewUtils.getDefaultHeaders());
        } else {
            WebDetailOpenNewActivity.myWebView.reload();
        }
    }

    @Override
    public boolean checkCanRefresh(PtrFrame frame, View content,
                                   View footerContent) {
        // A missing page config, which OpenNewWebViewClient clears at every page finish, counts as
        // refresh allowed.
        if (activity.pageConfigModel == null
                || activity.pageConfigModel.isCanRefresh()) {
            return PtrUtils.checkContentCanBePulledDown(frame, WebDetailOpenNewActivity.myWebView,
                    footerContent);
        } else {
            return false;
        }
    }
}
