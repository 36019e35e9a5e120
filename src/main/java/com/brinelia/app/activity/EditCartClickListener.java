/*
 * Opens the cart edit page in a new WebDetailActivity on click, passing the resolved CART_EDIT
 * address as url and the shared web view's current page as original_url, started through
 * startActivityForResults with request code 116.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.view.View;

import com.brinelia.app.AddressManager;
import com.brinelia.utils.WebViewUtils;

class EditCartClickListener implements View.OnClickListener {
    final WebDetailOpenNewActivity activity;

    EditCartClickListener(WebDetailOpenNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WebDetailActivity.class);
        intent.putExtra("url", AddressManager.resolveUrl("CART_EDIT"));
        intent.putExtra("original_url",
                WebViewUtils.getCurrentUrl(WebDetailOpenNewActivity.myWebView));
        activity.startActivityForResults(intent, 116);
    }
}
