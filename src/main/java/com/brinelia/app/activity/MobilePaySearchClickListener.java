package com.brinelia.app.activity;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.app.AddressManager;
import com.brinelia.utils.StringUtils;
import com.brinelia.utils.WebViewUtils;

/**
 * Search button handler: loads the goods search page in the shared static web view, then hides the
 * soft keyboard.
 */
class MobilePaySearchClickListener implements View.OnClickListener {
	final MobilePayActivity activity;
	
	MobilePaySearchClickListener(MobilePayActivity activity){
		this.activity=activity;
		Class<Hack> hackClass = Hack.class; // hotfix class reference
	}
	
	@Override
	public void onClick(View v) {
		
		String url = activity.viewTitleSearch.getText().toString();
		// An empty search box falls back to the activity's placeholder text as the query, appended
		// after "?q=" in encoded form.
		url = AddressManager.resolveUrl("SEARCHGOODS")
				+ "?q=" + Uri.encode(StringUtils.isEmpty(url)
						? activity.placeHolder : url);
		MobilePayActivity.myWebView.loadUrl(url, WebViewUtils.getDefaultHeaders());
		
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(
				v.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
