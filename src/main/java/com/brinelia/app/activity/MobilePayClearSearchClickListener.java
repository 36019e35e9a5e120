/*
 * Empties the mobile pay title search field when its clear button is tapped; a search run on the
 * empty field then queries placeHolder instead.
 */
package com.brinelia.app.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

class MobilePayClearSearchClickListener implements View.OnClickListener {
	final MobilePayActivity activity;
	
	MobilePayClearSearchClickListener(MobilePayActivity activity){
		this.activity=activity;
		Class<Hack> hackClass = Hack.class; // hotfix class reference
	}
	
	@Override
	public void onClick(View v) {
		activity.viewTitleSearch.setText("");
	}
}
