/*
 * Popup menu item listener for the web detail screen. It closes the popup, then sends the user to
 * the message centre when logged in and to the login screen otherwise.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.brinelia.app.Hgj;

/**
 * 登录/消息中心跳转监听器
 */
class LoginOrMessageClickListener implements View.OnClickListener {

    final WebDetailOpenNewActivity activity;
    final PopupWindow popupWindow;

    LoginOrMessageClickListener(WebDetailOpenNewActivity activity,PopupWindow popupWindow)
    {
    	this.activity=activity;
    	this.popupWindow=popupWindow;
    }
    
	
	@Override
	public void onClick(View v) {

		popupWindow.dismiss();
		if (Hgj.getInstance().isLoggedIn()) {
			Intent intent = new Intent(activity, MessageCenterActivity.class);
			// Goes through the activity's own startActivitys method rather than the platform
			// startActivity.
			activity.startActivitys(intent);
		} else {
			Intent intent = new Intent(activity, LoginActivity.class);
			// The login result comes back to the activity's onActivityResult with request code
			// 120.
			activity.startActivityForResult(intent, 120);
		}

	}
};
