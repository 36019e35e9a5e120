/*
 * Click handler for the WeChat share buttons. When WeChat is installed, it shares the invitation
 * link as a web page through ShareUtils with the activity's title and a fixed description;
 * otherwise it shows a toast.
 */
package com.brinelia.app.activity;

import android.view.View;

import com.brinelia.app.R;
import com.brinelia.utils.ShareUtils;

class InvitationWechatShareListener implements View.OnClickListener {

    final InvitationActivity activity;

    InvitationWechatShareListener(InvitationActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
		if (activity.wxApi.isWXAppInstalled()) {
			switch (v.getId()) {
			// The circle button passes 1 and the friend button passes 0 as the first argument; any
			// other view id does nothing.
			case R.id.share_wechat_circle_imv:
				ShareUtils.shareWebpageToWeChat(1, activity.title, "乐购星，惠及天下百姓。", activity.invitaionTargetUrl, activity.mContext, activity.wxApi);
				break;
			case R.id.share_wechat_friend_imv:
				ShareUtils.shareWebpageToWeChat(0, activity.title, "乐购星，惠及天下百姓。", activity.invitaionTargetUrl, activity.mContext, activity.wxApi);
				break;
			}
		} else {
			activity.showToast("本地未安装微信");
		}
	}
}
