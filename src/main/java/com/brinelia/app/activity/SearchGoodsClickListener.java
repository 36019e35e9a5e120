/*
 * Popup menu handler that dismisses the popup and opens the address resolved for "SEARCHGOODS" in
 * WebDetailActivity. It passes the shared web view's current URL and NewMainActivity's static
 * placeHolder as extras, and it starts the activity through startActivitys without a request code.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.brinelia.app.AddressManager;
import com.brinelia.utils.WebViewUtils;

class SearchGoodsClickListener implements View.OnClickListener {
    final ShopActivity activity;
    final PopupWindow popupWindow;

    SearchGoodsClickListener(ShopActivity activity, PopupWindow popupWindow)
    {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    public void onClick(View v)
    {
        this.popupWindow.dismiss();
        Intent intent = new Intent(this.activity, WebDetailActivity.class);
        intent.putExtra("url", AddressManager.resolveUrl("SEARCHGOODS"));
        intent.putExtra("original_url", WebViewUtils.getCurrentUrl((WebView) ShopActivity.myWebView));
        intent.putExtra("placeHolder", NewMainActivity.placeHolder);
        this.activity.startActivitys(intent);
    }
}
