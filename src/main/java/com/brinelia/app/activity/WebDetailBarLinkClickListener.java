/*
 * Opens a navigation bar link in a new WebDetailOpenNewActivity for a result. The link goes in as
 * url and the current page of the detail screen's static web view as original_url.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.app.bean.NavLink;
import com.brinelia.utils.WebViewUtils;

class WebDetailBarLinkClickListener implements View.OnClickListener {
    final WebDetailActivity activity;
    final NavLink item;

    WebDetailBarLinkClickListener(WebDetailActivity activity, NavLink item) {
        this.activity = activity;
        this.item = item;
        Class<Hack> hackClass = Hack.class;
    }

    public void onClick(View v) {
        Intent newIntent = new Intent(activity, WebDetailOpenNewActivity.class);
        newIntent.putExtra("url", item.getBar_link());
        newIntent.putExtra("original_url", WebViewUtils.getCurrentUrl(WebDetailActivity.myWebView));
        // Uses request code 333, distinct from the 116 the cart edit listener uses.
        activity.startActivityForResults(newIntent, 333);
    }
}
