/*
 * Popup menu entry that dismisses the popup and then asks WebDetailActivity to show its full menu,
 * passing false to showAllMenu.
 */
package com.brinelia.app.activity;

import android.view.View;
import android.widget.PopupWindow;

class PopupShareClickListener implements View.OnClickListener {
	final PopupWindow popupWindow;
	final WebDetailActivity activity;

	PopupShareClickListener(WebDetailActivity webDetailActivity, PopupWindow window) {
		activity = webDetailActivity;
		popupWindow = window;
	}

	@Override
	public void onClick(View view) {
		popupWindow.dismiss();
		activity.showAllMenu(false);
	}
}
