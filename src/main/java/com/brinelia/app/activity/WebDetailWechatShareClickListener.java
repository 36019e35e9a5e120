/*
 * Shares the detail page to WeChat. With the WeChat app installed, the timeline view and the
 * friend view each send the page title and description to their scene through shareToWechat.
 * Without it a toast says WeChat is not installed, and other view ids do nothing.
 */
package com.brinelia.app.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.app.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

class WebDetailWechatShareClickListener implements View.OnClickListener {
    final WebDetailActivity activity;

    WebDetailWechatShareClickListener(WebDetailActivity activity) {
        this.activity = activity;
        Class<Hack> hackClass = Hack.class;
    }

    public void onClick(View v) {
        // The activity's wxApi is checked before any share data is read, so a missing app only
        // shows the toast.
        if (activity.wxApi.isWXAppInstalled()) {
            String sharePageTitle;
            String sharePageDesc;
            switch(v.getId()) {
                // The timeline view posts to the timeline scene and the friend view to a chat
                // session. Both use description index 0.
                case R.id.wechat_timeline_view:
                    sharePageTitle = activity.getSharePageTitle();
                    sharePageDesc = activity.getSharePageDesc(0);
                    activity.shareToWechat(SendMessageToWX.Req.WXSceneTimeline, sharePageTitle, sharePageDesc);
                    break;

                case R.id.wechat_friend_view:
                    sharePageTitle = activity.getSharePageTitle();
                    sharePageDesc = activity.getSharePageDesc(0);
                    activity.shareToWechat(SendMessageToWX.Req.WXSceneSession, sharePageTitle, sharePageDesc);
                    break;
            }
        } else {
            activity.showToast("本地未安装微信");
        }
    }
}
