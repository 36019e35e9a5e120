/*
 * Click handler that opens RedPackageAddActivity from the red packet list, starting it for a
 * result with request code 300, the same code the item click uses.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

class RedPackageAddClickListener implements View.OnClickListener {
	final RedPackageActivity activity;
	
	RedPackageAddClickListener(RedPackageActivity activity){
		this.activity=activity;
		Class<Hack> hackClass = Hack.class; // hotfix class reference
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, RedPackageAddActivity.class);
		activity.startActivityForResults(intent, 300);
	}
}
