/*
 * Handles a tap by dismissing the given popup window and then starting NewMainActivity with the
 * resolved "HOME" address in its url extra.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.brinelia.app.AddressManager;

/**
 * 首页跳转监听器
 */
class OpenNewHomeClickListener implements View.OnClickListener {

    final WebDetailOpenNewActivity activity;
    final PopupWindow popupWindow;

    OpenNewHomeClickListener(WebDetailOpenNewActivity activity,PopupWindow popupWindow)
    {
    	this.activity=activity;
    	this.popupWindow=popupWindow;
    }
    
	/**
	 * Dismisses the popup, then opens NewMainActivity with the home address as the url extra.
	 */
	@Override
	public void onClick(View v) {

		popupWindow.dismiss();
		Intent intent = new Intent(activity, NewMainActivity.class);
		intent.putExtra("url", AddressManager.resolveUrl("HOME"));
		// This uses the plain startActivity, not the startActivitys helper that the cart listener
		// calls.
		activity.startActivity(intent);
	}
};
