/*
 * Chrome client that hides the progress bar when a page reaches 100 percent and re-enables network
 * images if the activity had blocked them. It also sets the title bar from each received page
 * title. The title comes from the URL map, special-page overrides or a pageTitle query parameter,
 * and falls back to the page's own title. Each title shown is also appended to activity.titles.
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

class WebChromeClientHandler extends FileChooserChromeClient {
    final MobilePayActivity activity;

    WebChromeClientHandler(MobilePayActivity activity) {
        this.activity = activity;
    }

    private void updateTitle(WebView view, String title) {
        String url = view.getUrl();
        // Strips the query so the map key is the bare path, e.g. a/shop.html?id=3 becomes
        // a/shop.html. A "?" at index 0 is kept.
        if (url.indexOf("?") > 0) {
            url = url.substring(0, url.indexOf("?"));
        }
        String tmpTitle = null;
        if (AddressManager.getUrlMap().get(url) != null) {
            tmpTitle = ((NavLink) AddressManager.getUrlMap().get(url)).getTitle();
        }
        // The pay/result and shop.html overrides apply only when the path already has a mapped,
        // non-empty title.
        if (!StringUtils.isEmpty(tmpTitle)) {
            if (view.getUrl().contains("pay/result")) {
                tmpTitle = "支付反馈";
            }
        }
        if (!StringUtils.isEmpty(tmpTitle)) {
            if (url.contains("shop.html")) {
                tmpTitle = activity.getString(R.string.pageTitle2);
            }
        }
        if (!StringUtils.isEmpty(tmpTitle)) {
            title = tmpTitle;
        }
        // A pageTitle parameter wins over every other source. If the text appears in the URL but
        // not as a parameter, the title becomes null.
        if (view.getUrl().contains("pageTitle")) {
            Uri url2 = Uri.parse(view.getUrl());
            title = url2.getQueryParameter("pageTitle");
        }
        activity.titles.add(title);
        activity.view_title.setText(title);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress == 100) {
            // Images are unblocked only once per blocking, because the flag is cleared here.
            if (activity.blockLoadingNetworkImage) {
                MobilePayActivity.myWebView.getSettings().setBlockNetworkImage(false);
                activity.blockLoadingNetworkImage = false;
            }
            activity.my_progressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        updateTitle(view, title);
    }
}
