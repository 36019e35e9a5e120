/*
 * Click handler that opens RedPackageDataActivity from the red packet list through the activity's
 * startActivitys, asking for no result and passing no extras.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

class RedPackageDataClickListener implements View.OnClickListener {
	final RedPackageActivity activity;
	
	RedPackageDataClickListener(RedPackageActivity activity){
		this.activity=activity;
		Class<Hack> hackClass = Hack.class; // hotfix class reference
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, RedPackageDataActivity.class);
		activity.startActivitys(intent);
	}
}
