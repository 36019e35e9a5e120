/*
 * Runs a goods search when the keyboard's search action fires in the mobile pay title field. The
 * typed text, or placeHolder when the field is empty, is encoded into the SEARCHGOODS address as q
 * and loaded in the shared web view.
 */
package com.brinelia.app.activity;

import android.content.Context;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.app.AddressManager;
import com.brinelia.utils.StringUtils;
import com.brinelia.utils.WebViewUtils;

class MobilePaySearchEditorActionListener implements TextView.OnEditorActionListener {
	final MobilePayActivity activity;
	
	MobilePaySearchEditorActionListener(MobilePayActivity activity){
		this.activity=activity;
		Class<Hack> hackClass = Hack.class; // hotfix class reference
	}
    
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Other actions are left alone, and false is returned in every case, so the field's
		// default handling also runs.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			
			
			InputMethodManager imm = (InputMethodManager) v
					.getContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);

			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			
			String url = activity.viewTitleSearch.getText().toString();
			url = AddressManager.resolveUrl("SEARCHGOODS")
					+ "?q=" + Uri.encode(StringUtils.isEmpty(url)
							? activity.placeHolder : url);
			MobilePayActivity.myWebView.loadUrl(url, WebViewUtils.getDefaultHeaders());
			
			imm.hideSoftInputFromInputMethod(
					activity.getCurrentFocus().getWindowToken(), 2);
		}
		return false;
	}
}
