/*
 * Click handler for the QQ share targets on RedPackageActivity; it reads title, descriptions, link
 * and image from the activity, then shares to a QQ friend or to Qzone by view id.
 */
package com.brinelia.app.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.app.R;

class RedPackageShareClickListener implements View.OnClickListener {
	final RedPackageActivity activity;
	
	RedPackageShareClickListener(RedPackageActivity activity){
		this.activity=activity;
		Class<Hack> hackClass = Hack.class; // hotfix class reference
	}
	
	@Override
	public void onClick(View v) {
		String title = activity.getSharePageTitle();
		String desc = activity.getSharePageDesc(0);
		// Qzone gets description variant 2 while the QQ friend share gets variant 0; any other
		// view id shares nothing.
		String descQzone = activity.getSharePageDesc(2);
		String url = activity.getShareTargetUrl();
		String img = activity.getShareImageUrl();
		switch (v.getId()) {
		case R.id.qq_friend_view:
			activity.shareToQQFriend(title, desc, url, img, "优选商城");
			break;
		case R.id.qq_qzone_view:
			activity.shareToQzone(title, descQzone, url, img);
			break;
		}
	}
}
