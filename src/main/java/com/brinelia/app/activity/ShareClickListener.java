/*
 * Click handler that shows MobilePayActivity's share dialog, building it on first use from the
 * page's share list when one exists and wiring the WeChat, QQ and Weibo listeners.
 */
package com.brinelia.app.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.app.weight.ShareDialog;

class ShareClickListener implements View.OnClickListener {
	final MobilePayActivity activity;
	
	ShareClickListener(MobilePayActivity activity){
		this.activity=activity;
		Class<Hack> hackClass = Hack.class; // hotfix class reference
	}
	
	@Override
	public void onClick(View v) {
		// The dialog is built once and cached on the activity, so a pageConfig that arrives after
		// the first tap does not change an existing dialog.
		if (activity.shareDialog == null) {
			if (activity.pageConfig != null
					&& activity.pageConfig.getShareList() != null
					&& activity.pageConfig.getShareList().size() > 0) {
				activity.shareDialog = new ShareDialog(activity, activity, MobilePayActivity.myWebView,
						activity.pageConfig.getShareList());
			} else {
				activity.shareDialog = new ShareDialog(activity, activity, MobilePayActivity.myWebView);
			}
			// WeChat and QQ each get the same listener registered at indices 0 and 1.
			activity.shareDialog.setWechatListener(activity.myWechatOnclickListener, 0);
			activity.shareDialog.setWechatListener(activity.myWechatOnclickListener, 1);
			activity.shareDialog.setQqListener(activity.myQQOnclickListener, 0);
			activity.shareDialog.setQqListener(activity.myQQOnclickListener, 1);

			activity.shareDialog.setWeiboListener(activity.mySinaWeiBoOnclickListener);

		}
		activity.shareDialog.show();
	}
}
