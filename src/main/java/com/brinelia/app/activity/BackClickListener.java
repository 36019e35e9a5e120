/*
 * Click handler that closes the owning MobilePayActivity through its finishs method whenever the
 * bound view is tapped.
 */
package com.brinelia.app.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

class BackClickListener implements View.OnClickListener {
	final MobilePayActivity activity;
	
	BackClickListener(MobilePayActivity activity){
		this.activity=activity;
		Class<Hack> hackClass = Hack.class; // hotfix class reference
	}
	
	@Override
	public void onClick(View v) {
		activity.finishs();
	}
}
