/*
 * Routes the popup's message entry on the web detail screen by the shared Hgj login state.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.brinelia.app.Hgj;

class PopupMessageClickListener implements View.OnClickListener {
	final PopupWindow popupWindow;
	final WebDetailActivity activity;

	PopupMessageClickListener(WebDetailActivity webDetailActivity, PopupWindow window) {
		activity = webDetailActivity;
		popupWindow = window;
	}

	@Override
	public void onClick(View view) {
		// Dismisses first; logged-in users open the message center, others go to login with
		// request code 120.
		popupWindow.dismiss();
		// Checked at click time, so a login done after the popup opened is seen.
		if (Hgj.getInstance().isLoggedIn()) {
			Intent messageIntent = new Intent(activity,
					MessageCenterActivity.class);
			activity.startActivitys(messageIntent);
			// Returning here keeps the login screen from also opening for a signed-in user.
			return;
		}
		Intent loginIntent = new Intent(activity, LoginActivity.class);
		activity.startActivityForResult(loginIntent, 120);
	}
}
