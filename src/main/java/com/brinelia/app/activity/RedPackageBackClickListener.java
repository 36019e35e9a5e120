/*
 * Click handler that closes RedPackageActivity through its finishs method when the bound back view
 * is tapped.
 */
package com.brinelia.app.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

class RedPackageBackClickListener implements View.OnClickListener {
	final RedPackageActivity activity;
	
	RedPackageBackClickListener(RedPackageActivity activity){
		this.activity=activity;
		Class<Hack> hackClass = Hack.class; // hotfix class reference
	}
	
	@Override
	public void onClick(View v) {
		activity.finishs();
	}
}
