/*
 * Runs the detail screen's goods search when the keyboard's search action fires. It hides the
 * keyboard and loads the SEARCHGOODS address with the typed term, or the placeholder when blank,
 * into the static web view. It then hides the input method a second time.
 */
package com.brinelia.app.activity;

import android.content.Context;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.app.AddressManager;
import com.brinelia.utils.StringUtils;
import com.brinelia.utils.WebViewUtils;

class WebDetailSearchEditorActionListener implements TextView.OnEditorActionListener {
    final WebDetailActivity activity;

    WebDetailSearchEditorActionListener(WebDetailActivity activity) {
        this.activity = activity;
        Class<Hack> hackClass = Hack.class;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 3 is EditorInfo.IME_ACTION_SEARCH; other actions, such as done or next, skip the search.
        if (actionId == 3) {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // 隐藏输入法
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            String search_keyword = activity.viewTitleSearch.getText().toString();
            String searchUrl = AddressManager.resolveUrl("SEARCHGOODS") + "?q=" + Uri.encode(StringUtils.isBlank(search_keyword) ? activity.placeHolder : search_keyword);
            WebDetailActivity.myWebView.loadUrl(searchUrl, WebViewUtils.getDefaultHeaders());
            // 隐藏输入法
            imm.hideSoftInputFromInputMethod(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Returning false in every case leaves the action to the default handling as well.
        return false;
    }
}
