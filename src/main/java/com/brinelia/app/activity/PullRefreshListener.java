/*
 * Pull-to-refresh callbacks for the shared detail web view. A pull reloads the current page, or
 * loads the configured host address when no URL is showing. The page config can veto a pull.
 */
package com.brinelia.app.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.app.AddressManager;
import com.brinelia.utils.StringUtils;
import com.brinelia.utils.WebViewUtils;
import com.brinelia.h.weight.ptr.PtrFrame;
import com.brinelia.h.weight.ptr.PtrHandler;
import com.brinelia.h.weight.ptr.PtrUtils;

class PullRefreshListener implements PtrHandler {
    final WebDetailActivity activity;

    PullRefreshListener(WebDetailActivity activity) {
        this.activity = activity;
        Class<Hack> hackClass = Hack.class;
    }

    public void onRefreshBegin(PtrFrame frame) {
        if (WebDetailActivity.myWebView != null) {
            String url = WebDetailActivity.myWebView.getUrl();
            // This tells WebDetailViewClient to keep its progress bar hidden for this load.
            // onPageFinished or an image load clears the flag.
            activity.isPullToRefresh = true;
            // A blank URL cannot be reloaded, so the host URL from the address config is loaded
            // instead.
            if (StringUtils.isBlank(url)) {
                url = AddressManager.getAddressConfig().getHost_url();
                WebDetailActivity.myWebView.loadUrl(url, WebViewUtils.getDefaultHeaders());
            } else {
                WebDetailActivity.myWebView.reload();
            }
        }
    }

    public boolean checkCanDoRefresh(PtrFrame frame, View content, View header) {
        // A null pageConfigModel, as after onPageFinished clears it, never blocks refreshing. Only
        // an explicit isCanRefresh false returns false.
        boolean isOutTime = activity.pageConfigModel != null && !activity.pageConfigModel.isCanRefresh();
        if (isOutTime) {
            return false;
        }
        return PtrUtils.canRefreshContent(frame, WebDetailActivity.myWebView, header);
    }
}
