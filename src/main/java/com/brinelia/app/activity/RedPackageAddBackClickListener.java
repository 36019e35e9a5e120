/*
 * Click handler that closes RedPackageAddActivity through its finishs method when the bound back
 * view is tapped.
 */
package com.brinelia.app.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

class RedPackageAddBackClickListener implements View.OnClickListener {
	final RedPackageAddActivity activity;
	
	RedPackageAddBackClickListener(RedPackageAddActivity activity){
		this.activity=activity;
		Class<Hack> hackClass = Hack.class; // hotfix class reference
	}
	
	@Override
	public void onClick(View v) {
		activity.finishs();
	}
}
