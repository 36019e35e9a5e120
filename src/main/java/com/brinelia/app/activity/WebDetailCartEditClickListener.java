/*
 * Opens the cart editor page in a WebDetailOpenNewActivity for a result. The CART_EDIT address
 * goes in as url and the detail web view's current page as original_url.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.app.AddressManager;
import com.brinelia.utils.WebViewUtils;

class WebDetailCartEditClickListener implements View.OnClickListener {
    final WebDetailActivity activity;

    WebDetailCartEditClickListener(WebDetailActivity activity) {
        this.activity = activity;
        Class<Hack> hackClass = Hack.class;
    }

    public void onClick(View v) {
        Intent newIntent = new Intent(activity, WebDetailOpenNewActivity.class);
        newIntent.putExtra("url", AddressManager.resolveUrl("CART_EDIT"));
        newIntent.putExtra("original_url", WebViewUtils.getCurrentUrl(WebDetailActivity.myWebView));
        // Request code 116 differs from the bar link listener's 333.
        activity.startActivityForResults(newIntent, 116);
    }
}
