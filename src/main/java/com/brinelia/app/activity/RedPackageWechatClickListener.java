/*
 * Click handler for the WeChat share targets on RedPackageActivity; it checks through
 * BaseActivity's static wxApi that WeChat is installed, then shares the page title and
 * description.
 */
package com.brinelia.app.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.app.R;

class RedPackageWechatClickListener implements View.OnClickListener {
	final RedPackageActivity activity;
	
	RedPackageWechatClickListener(RedPackageActivity activity){
		this.activity=activity;
		Class<Hack> hackClass = Hack.class; // hotfix class reference
	}
	
	@Override
	public void onClick(View v) {
		if(BaseActivity.wxApi.isWXAppInstalled()) {
			switch (v.getId()) {
			// The timeline view passes 1 and the friend view passes 0 to shareToWechat; both use
			// description variant 0.
			case R.id.wechat_timeline_view:
				String title2 = activity.getSharePageTitle();
				String desc2 = activity.getSharePageDesc(0);
				activity.shareToWechat(1, title2, desc2);
				break;
			case R.id.wechat_friend_view:
				String title = activity.getSharePageTitle();
				String desc = activity.getSharePageDesc(0);
				activity.shareToWechat(0, title, desc);
				break;
			}
		} else {
			// Without WeChat installed neither view shares; a toast saying WeChat is not installed
			// appears instead.
			activity.showToast("本地未安装微信");
		}
	}
}
