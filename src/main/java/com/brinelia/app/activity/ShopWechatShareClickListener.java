/*
 * Shares the shop page to WeChat when the app is installed, with the title and description 0 in
 * each case. The timeline view uses scene 1 and the friend view scene 0, the WeChat SDK's
 * WXSceneTimeline and WXSceneSession values. Without WeChat a toast says it is not installed, and
 * other view ids do nothing.
 */
package com.brinelia.app.activity;

import android.view.View;

import com.brinelia.app.R;

class ShopWechatShareClickListener implements View.OnClickListener {
    final ShopActivity activity;

    ShopWechatShareClickListener(ShopActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
    	if (this.activity.wxApi.isWXAppInstalled()) {
            switch (v.getId()) {
            case R.id.wechat_timeline_view: // 微信朋友圈
                {  
                	String title = activity.getSharePageTitle();
                	String description = activity.getSharePageDesc(0);
                	this.activity.shareToWechat(1, title, description);
                }
                break;
            case R.id.wechat_friend_view: // 微信好友
                {
                	String title = activity.getSharePageTitle();
                	String description = activity.getSharePageDesc(0);
                	this.activity.shareToWechat(0, title, description);
                }
                break;
            }
        }
        else {
            this.activity.showToast("本地未安装微信");
        }
    }
}
