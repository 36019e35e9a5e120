package com.brinelia.app.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.utils.StringUtils;

/**
 * Shows the clear button of the mobile pay search field only while the field holds real input.
 */
class MobilePaySearchTextWatcher implements TextWatcher {
	final MobilePayActivity activity;

	MobilePaySearchTextWatcher(MobilePayActivity activity) {
		this.activity = activity;
		Class<Hack> hackClass = Hack.class; // hotfix class reference
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String str = s.toString();

		// Text equal to placeHolder counts as empty, so a field showing only the placeholder query
		// offers nothing to clear.
		if (StringUtils.isEmpty(str) || str.equals(activity.placeHolder)) {
			activity.titleSearchClean.setVisibility(View.GONE);

		} else {
			activity.titleSearchClean.setVisibility(View.VISIBLE);
		}

	}

}
