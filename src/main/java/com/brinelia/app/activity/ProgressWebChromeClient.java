/*
 * Chrome client for the shop web view. It ends the loading UI when progress reaches 100, and it
 * sets the activity's title from each received page title, preferring titles configured in
 * AddressManager's URL map. Each chosen title is also appended to the activity's titles list.
 */
package com.brinelia.app.activity;

import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.brinelia.app.AddressManager;
import com.brinelia.app.R;
import com.brinelia.app.bean.NavLink;
import com.brinelia.utils.StringUtils;
import com.brinelia.app.weight.FileChooserChromeClient;

class ProgressWebChromeClient extends FileChooserChromeClient {
    final ShopActivity activity;

    ProgressWebChromeClient(ShopActivity activity) {
        this.activity = activity;
    }

    private void updateTitle(WebView view, String title) {
        String url = view.getUrl();
        String baseUrl = url;
        if (url.indexOf("?") > 0) {
            baseUrl = url.substring(0, url.indexOf("?"));
        }
        // a configured title for this page takes precedence over the received one
        String pageTitle = null;
        if (AddressManager.getUrlMap().get(baseUrl) != null) {
            pageTitle = ((NavLink) AddressManager.getUrlMap().get(baseUrl)).getTitle();
        }
        // Both overrides apply only when the page already has a configured title: "pay/result" in
        // the full URL gives a payment-feedback title, and "shop.html" in the base URL gives the
        // shop string resource.
        if (!StringUtils.isEmpty(pageTitle) && url.contains("pay/result")) {
            pageTitle = "支付反馈";
        }
        if (!StringUtils.isEmpty(pageTitle) && baseUrl.contains("shop.html")) {
            pageTitle = activity.getString(R.string.shop);
        }
        if (!StringUtils.isEmpty(pageTitle)) {
            title = pageTitle;
        }
        // A pageTitle query parameter overrides everything above. If the word appears only
        // elsewhere in the URL, getQueryParameter yields null as the title.
        if (url.contains("pageTitle")) {
            title = Uri.parse(url).getQueryParameter("pageTitle");
        }
        activity.titles.add(title);
        activity.view_title.setText(title);
    }

    public void onProgressChanged(WebView view, int newProgress)
    {
        super.onProgressChanged(view, newProgress);
        if (newProgress == 100)
        {
            // Network images that the activity had blocked are allowed again once loading reaches
            // 100. The flag is then cleared, so this runs once per block.
            if (activity.blockLoadingNetworkImage) {
                ShopActivity.myWebView.getSettings().setBlockNetworkImage(false);
                activity.blockLoadingNetworkImage = false;
            }
            if (!activity.isPullToRefresh) {
                activity.my_progressbar.setVisibility(View.GONE);
            } else {
                activity.mPtrFrame.refreshComplete();
            }
            activity.isPullToRefresh = false;
        }
    }

    public void onReceivedTitle(WebView view, String title)
    {
        super.onReceivedTitle(view, title);
        updateTitle(view, title);
    }
}
