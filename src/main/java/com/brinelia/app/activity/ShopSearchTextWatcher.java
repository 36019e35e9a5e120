/*
 * Shows ShopActivity's clear button only while the search text is non-empty and differs from the
 * placeholder, re-checking after every edit.
 */
package com.brinelia.app.activity;

import android.view.View;
import android.text.Editable;
import android.text.TextWatcher;

import com.brinelia.utils.StringUtils;

class ShopSearchTextWatcher implements TextWatcher {
	final ShopActivity activity;

	ShopSearchTextWatcher(ShopActivity shopActivity) {
		activity = shopActivity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		String text = editable.toString();
		// Example: with placeholder "shoes", text "shoes" or "" hides the button, while "shoe"
		// shows it.
		if ((StringUtils.isEmpty(text)) || (text.equals(activity.placeHolder))) {
			activity.titleSearchClean.setVisibility(View.GONE);
			return;
		}
		activity.titleSearchClean.setVisibility(View.VISIBLE);
	}

	@Override
	public void beforeTextChanged(CharSequence sequence,
			int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence sequence, int start,
			int before, int count) {
	}
}
