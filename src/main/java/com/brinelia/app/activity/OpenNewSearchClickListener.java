package com.brinelia.app.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.brinelia.app.AddressManager;
import com.brinelia.utils.WebViewUtils;

/**
 * 搜索跳转监听器
 */
class OpenNewSearchClickListener implements View.OnClickListener {

    final WebDetailOpenNewActivity activity;
    final PopupWindow popupWindow;

    OpenNewSearchClickListener(WebDetailOpenNewActivity activity,PopupWindow popupWindow)
    {
    	this.activity=activity;
    	this.popupWindow=popupWindow;
    }
    
	/**
	 * Dismisses the popup, then opens the search page in WebDetailActivity. The current web view
	 * address goes in as original_url, along with NewMainActivity.placeHolder.
	 */
	@Override
	public void onClick(View v) {

		popupWindow.dismiss();
		Intent intent = new Intent(activity, WebDetailActivity.class);
		intent.putExtra("url", AddressManager.resolveUrl("SEARCHGOODS"));
		intent.putExtra("original_url", WebViewUtils.getCurrentUrl((WebView) WebDetailOpenNewActivity.myWebView));
		intent.putExtra("placeHolder", NewMainActivity.placeHolder);
		activity.startActivitys(intent);
	}
};
