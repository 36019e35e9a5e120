package com.brinelia.app.activity;

import android.view.View;
import android.widget.PopupWindow;

class PopupCartClickListener implements View.OnClickListener {
	final PopupWindow popupWindow;
	final WebDetailActivity activity;

	PopupCartClickListener(WebDetailActivity webDetailActivity, PopupWindow window) {
		activity = webDetailActivity;
		popupWindow = window;
	}

	@Override
	public void onClick(View view) {
		// Dismisses the popup before passing false to showAllMenu.
		popupWindow.dismiss();
		activity.showAllMenu(false);
	}
}
