/*
 * Click handler for a navigation bar item that opens its bar link in WebDetailOpenNewActivity
 * under "url". The shared web view's current address goes under "original_url", and the launch
 * uses the activity's startActivityForResults with request code 333.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.brinelia.app.bean.NavLink;
import com.brinelia.utils.WebViewUtils;

class BarLinkClickListenerC implements View.OnClickListener {
    final ShopActivity activity;
    final NavLink barItem;

    BarLinkClickListenerC(ShopActivity activity, NavLink barItem)
    {
        this.activity = activity;
        this.barItem = barItem;
    }

    public void onClick(View v)
    {
        Intent intent = new Intent(this.activity, WebDetailOpenNewActivity.class);
        intent.putExtra("url", this.barItem.getBar_link());
        intent.putExtra("original_url", WebViewUtils.getCurrentUrl((WebView) ShopActivity.myWebView));
        this.activity.startActivityForResults(intent, 333);
    }
}
