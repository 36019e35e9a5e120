/*
 * Click listener for the web detail screen's popup menu that sends the user back to the main
 * screen, loading the address resolved for HOME.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.brinelia.app.AddressManager;

class PopupHomeClickListener implements View.OnClickListener {
	final PopupWindow popupWindow;
	final WebDetailActivity activity;

	/**
	 * Holds the popup so the click can close it before leaving the screen.
	 */
	PopupHomeClickListener(WebDetailActivity webDetailActivity, PopupWindow window) {
		activity = webDetailActivity;
		popupWindow = window;
	}

	@Override
	public void onClick(View view) {
		// Dismisses the popup, then opens NewMainActivity on HOME with plain startActivity rather
		// than startActivitys.
		popupWindow.dismiss();
		Intent intent = new Intent(activity,
				NewMainActivity.class);
		intent.putExtra("url",
				AddressManager.resolveUrl("HOME"));
		activity.startActivity(intent);
	}
}
