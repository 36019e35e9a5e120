/*
 * Click listener for the two WeChat share buttons. When WeChat is installed, it reads the page's
 * share title and description and passes them to shareToWechat with a scene value chosen by the
 * clicked button. Otherwise it shows a toast that WeChat is not installed.
 */
package com.brinelia.app.activity;

import android.view.View;

import com.brinelia.app.R;

class WechatShareClickListener implements View.OnClickListener {
    final MobilePayActivity activity;

    WechatShareClickListener(MobilePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The install check comes before the id switch, so even an unknown view id shows the toast
        // when WeChat is missing.
        if (activity.wxApi.isWXAppInstalled()) {
            switch (v.getId()) {
                case R.id.wechat_timeline_view: {
                    String title = activity.getSharePageTitle();
                    String desc = activity.getSharePageDesc(0);
                    // The timeline button passes 1 and the friend button passes 0 to shareToWechat;
                    // both use description variant 0.
                    activity.shareToWechat(1, title, desc);
                    break;
                }
                case R.id.wechat_friend_view: {
                    String title = activity.getSharePageTitle();
                    String desc = activity.getSharePageDesc(0);
                    activity.shareToWechat(0, title, desc);
                    break;
                }
                default:
                    break;
            }
        } else {
            activity.showToast("本地未安装微信");
        }
    }
}
