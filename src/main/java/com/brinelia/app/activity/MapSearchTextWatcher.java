/*
 * Shows the map search's clear button while the query holds non-blank text and hides it otherwise,
 * checked again after every edit; the other two callbacks do nothing.
 */
package com.brinelia.app.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.brinelia.utils.StringUtils;

class MapSearchTextWatcher implements TextWatcher{

	final MapSearchActivity activity;
	
	MapSearchTextWatcher(MapSearchActivity activity){
		this.activity = activity;
	}
	
	/**
	 * Text that is only whitespace counts as empty, so the clear button stays hidden.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		// For example "  " trims to "", so the button is hidden, while " a " keeps it shown.
		if (!StringUtils.isEmpty(s.toString().trim())) {
			this.activity.btn_search_clean.setVisibility(View.VISIBLE);
		} else {
			this.activity.btn_search_clean.setVisibility(View.GONE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,int count) {}
	
}
