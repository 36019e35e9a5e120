/*
 * Runs a goods search in the detail screen's static web view using the title search box and the
 * default headers, then hides the soft keyboard.
 */
package com.brinelia.app.activity;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.app.AddressManager;
import com.brinelia.utils.StringUtils;
import com.brinelia.utils.WebViewUtils;

class WebDetailSearchClickListener implements View.OnClickListener {
    final WebDetailActivity activity;

    WebDetailSearchClickListener(WebDetailActivity activity) {
        this.activity = activity;
        Class<Hack> hackClass = Hack.class;
    }

    public void onClick(View v) {
        String search_keyword = activity.viewTitleSearch.getText().toString();
        // Text that StringUtils.isBlank reports blank is replaced by the activity's placeHolder;
        // Uri.encode escapes the term, so "red wine" becomes ?q=red%20wine.
        String searchUrl = AddressManager.resolveUrl("SEARCHGOODS") + "?q=" + Uri.encode(StringUtils.isBlank(search_keyword) ? activity.placeHolder : search_keyword);
        WebDetailActivity.myWebView.loadUrl(searchUrl, WebViewUtils.getDefaultHeaders());
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 隐藏输入法
        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
