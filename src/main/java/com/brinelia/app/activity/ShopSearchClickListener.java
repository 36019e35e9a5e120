/*
 * Runs a goods search inside the shop screen's static web view using the text of its title search
 * box, then hides the soft keyboard.
 */
package com.brinelia.app.activity;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brinelia.app.AddressManager;
import com.brinelia.utils.StringUtils;
import com.brinelia.utils.WebViewUtils;

class ShopSearchClickListener implements View.OnClickListener {
    final ShopActivity activity;

    ShopSearchClickListener(ShopActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        String text = this.activity.viewTitleSearch.getText().toString();
        // Empty text searches the activity's placeHolder instead; Uri.encode escapes the term, so
        // "green tea" becomes ?q=green%20tea after the SEARCHGOODS address.
        String url = AddressManager.resolveUrl("SEARCHGOODS") + "?q=" + Uri.encode(StringUtils.isEmpty(text) ? this.activity.placeHolder : text);
        // The keyboard is then hidden with flag 2 (HIDE_NOT_ALWAYS).
        ShopActivity.myWebView.loadUrl(url, WebViewUtils.getDefaultHeaders());
        ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
