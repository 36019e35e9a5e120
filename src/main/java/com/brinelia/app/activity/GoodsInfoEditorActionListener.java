/*
 * Lets the keyboard's Done action trigger the same save as the save button. Returning false leaves
 * the event unconsumed, so the platform's default handling of the action still runs.
 */
package com.brinelia.app.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class GoodsInfoEditorActionListener implements TextView.OnEditorActionListener {
	final GoodsInfoActivity activity;

	GoodsInfoEditorActionListener(GoodsInfoActivity args) {
		this.activity = args;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			activity.saveButClick();
		}
		return false;
	}
}
