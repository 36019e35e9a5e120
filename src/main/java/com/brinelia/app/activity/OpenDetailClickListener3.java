/*
 * Opens WebDetailOpenNewActivity on the link of the NavLink given at construction, with the web
 * view's current URL as original_url, and expects a result under request code 333.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.view.View;

import com.brinelia.app.bean.NavLink;
import com.brinelia.utils.WebViewUtils;

class OpenDetailClickListener3 implements View.OnClickListener {
    final MobilePayActivity activity;
    final NavLink banner;

    OpenDetailClickListener3(MobilePayActivity activity, NavLink banner) {
        this.activity = activity;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WebDetailOpenNewActivity.class);
        // The link is read when the button is clicked, not when the listener is built.
        intent.putExtra("url", banner.getBar_link());
        intent.putExtra("original_url", WebViewUtils.getCurrentUrl(MobilePayActivity.myWebView));
        activity.startActivityForResults(intent, 333);
    }
}
