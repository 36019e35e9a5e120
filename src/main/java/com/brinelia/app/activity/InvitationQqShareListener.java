/*
 * Click handler for the invitation screen's QQ share buttons. It uses the activity's title and
 * invitaionTargetUrl, a fixed description and a fixed image URL, and passes the activity's
 * mTencent instance, context and qqShareListener to ShareUtils.
 */
package com.brinelia.app.activity;

import android.view.View;

import com.brinelia.app.R;
import com.brinelia.utils.ShareUtils;

class InvitationQqShareListener implements View.OnClickListener {

    final InvitationActivity activity;

    InvitationQqShareListener(InvitationActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
		String targetUrl = activity.invitaionTargetUrl;
		String imageUrl = "http://img001.example/public/images/36/5d/56/411ac2892b5b96f69d474b511a65cb1df8ebe9a9.png";
		// Button ids other than the QQ friend and Qzone buttons do nothing.
		switch (v.getId()) {
		// QQ好友图文分享
		case R.id.share_qq_friend_imv:
			// The friend button sends an app-style share through shareAppToQq, which also takes a
			// fixed app name.
			ShareUtils.shareAppToQq(activity.title, "乐购星，惠及天下百姓。", targetUrl, imageUrl, "乐购星", activity.mTencent, activity.mContext, activity.qqShareListener);
			break;
		// QQ空间分享
		case R.id.share_qq_zone_imv:
			// The Qzone button sends a news-style share through shareNewsToQq, which takes no app
			// name.
			ShareUtils.shareNewsToQq(activity.title, "乐购星，惠及天下百姓。", targetUrl, imageUrl, activity.mTencent, activity.mContext, activity.qqShareListener);
			break;
		}
	}
}
