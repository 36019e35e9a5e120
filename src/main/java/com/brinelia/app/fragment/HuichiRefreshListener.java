/*
 * Pull-to-refresh handler for the Huichi web view. A pull is allowed when its content can be
 * pulled down, and a refresh reloads the current page.
 */
package com.brinelia.app.fragment;

import android.view.View;

import com.brinelia.app.AddressManager;
import com.brinelia.h.weight.ptr.PtrFrame;
import com.brinelia.h.weight.ptr.PtrHandler;
import com.brinelia.h.weight.ptr.PtrUtils;
import com.brinelia.utils.StringUtils;
import com.brinelia.utils.WebViewUtils;

class HuichiRefreshListener implements PtrHandler {
    final HuichiFragment     fragment;

    HuichiRefreshListener(HuichiFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(final PtrFrame ptrFrame, final View view, final View view2) {
        return PtrUtils.checkContentCanBePulledDown(ptrFrame, this.fragment.myWebView, view2);
    }

    @Override
    public void onRefreshBegin(final PtrFrame ptrFrame) {
        String s = this.fragment.myWebView.getUrl();
        // isPullToReflush is set before the reload is issued.
        this.fragment.isPullToReflush = true;
        // An empty current URL falls back to the configured host URL. Either way, the load carries
        // the default headers.
        if (StringUtils.isEmpty(s)) {
            s = AddressManager.getAddressConfig().getHost_url();
        }
        this.fragment.myWebView.loadUrl(s, WebViewUtils.getDefaultHeaders());
    }
}
