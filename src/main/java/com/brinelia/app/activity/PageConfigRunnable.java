/*
 * Runnable that passes the activity's page config, the page URL and the reload flag to
 * WebViewUtils.callJsCallback on the shared web view.
 */
package com.brinelia.app.activity;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.utils.WebViewUtils;

class PageConfigRunnable implements Runnable {
    final WebDetailActivity activity;
    final String pageUrl;
    final boolean reload;

    PageConfigRunnable(WebDetailActivity activity, String pageUrl, boolean reload) {
        this.activity = activity;
        this.pageUrl = pageUrl;
        this.reload = reload;
        Class<Hack> hackClass = Hack.class;
    }

    public void run() {
        // pageConfig is read when run executes, so if onPageFinished clears it first, null is
        // passed.
        WebViewUtils.callJsCallback(WebDetailActivity.myWebView, activity.pageConfig, pageUrl, reload);
    }
}
