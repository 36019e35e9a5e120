/*
 * Click handler that opens the page resolved for the "CART_EDIT" key in WebDetailOpenNewActivity.
 * It passes the shared web view's current address as "original_url" and starts the activity
 * through startActivityForResults with request code 116.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.brinelia.app.AddressManager;
import com.brinelia.utils.WebViewUtils;

class CartEditClickListener implements View.OnClickListener {
    final ShopActivity activity;

    CartEditClickListener(ShopActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        Intent intent = new Intent(this.activity, WebDetailOpenNewActivity.class);
        intent.putExtra("url", AddressManager.resolveUrl("CART_EDIT"));
        intent.putExtra("original_url", WebViewUtils.getCurrentUrl((WebView) ShopActivity.myWebView));
        this.activity.startActivityForResults(intent, 116);
    }
}
