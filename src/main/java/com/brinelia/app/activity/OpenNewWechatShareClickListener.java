/*
 * Shares the open web page to WeChat. If the WeChat app is installed, the clicked view's id picks
 * the timeline or a friend chat, both with the page title and description index 0; otherwise a
 * toast says WeChat is missing.
 */
package com.brinelia.app.activity;

import android.view.View;

import com.brinelia.app.R;

class OpenNewWechatShareClickListener implements View.OnClickListener {
    final WebDetailOpenNewActivity activity;

    OpenNewWechatShareClickListener(WebDetailOpenNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.wxApi.isWXAppInstalled()) {
            switch (v.getId()) {
                case R.id.wechat_timeline_view:
                    String wechatTitle = activity.getSharePageTitle();
                    String wechatDesc = activity.getSharePageDesc(0);
                    // Scene 1 is the WeChat SDK's WXSceneTimeline value and 0 its WXSceneSession
                    // value.
                    activity.shareToWechat(1, wechatTitle, wechatDesc);
                    break;
                case R.id.wechat_friend_view:
                    String friendTitle = activity.getSharePageTitle();
                    String friendDesc = activity.getSharePageDesc(0);
                    activity.shareToWechat(0, friendTitle, friendDesc);
                    break;
                default:
                    break;
            }
        } else {
            activity.showToast("本地未安装微信");
        }
    }
}
