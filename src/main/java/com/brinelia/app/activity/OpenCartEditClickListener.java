/*
 * Opens WebDetailOpenNewActivity on the address resolved for CART_EDIT, passes the web view's
 * current page URL as original_url, and waits for a result under request code 116.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.view.View;

import com.brinelia.app.AddressManager;
import com.brinelia.utils.WebViewUtils;

class OpenCartEditClickListener implements View.OnClickListener {
    final MobilePayActivity activity;

    OpenCartEditClickListener(MobilePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WebDetailOpenNewActivity.class);
        intent.putExtra("url", AddressManager.resolveUrl("CART_EDIT"));
        intent.putExtra("original_url", WebViewUtils.getCurrentUrl(MobilePayActivity.myWebView));
        activity.startActivityForResults(intent, 116);
    }
}
