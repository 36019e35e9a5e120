/*
 * Click handler that starts a Weibo share through RedPackageActivity's shareToWeibo, taking
 * nothing from the tapped view.
 */
package com.brinelia.app.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

class RedPackageWeiboClickListener implements View.OnClickListener {
	final RedPackageActivity activity;
	
	RedPackageWeiboClickListener(RedPackageActivity activity){
		this.activity=activity;
		Class<Hack> hackClass = Hack.class; // hotfix class reference
	}
	
	@Override
	public void onClick(View v) {
		activity.shareToWeibo();
	}
}
