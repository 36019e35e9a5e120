/*
 * Click listener for the WeChat timeline and friend share buttons. If the fragment's wxApi reports
 * the app installed, it shares the page title and description with scene 1 for timeline or 0 for
 * friend; otherwise it shows a not-installed toast.
 */
package com.brinelia.app.fragment;

import android.view.View;

import com.brinelia.app.R;

class ShareMenuClickListener implements View.OnClickListener {

    final BaseFragment fragment;

    ShareMenuClickListener(BaseFragment paramBaseFragment) {
        this.fragment = paramBaseFragment;
    }

    @Override
    public void onClick(View paramView) {
        if (this.fragment.wxApi.isWXAppInstalled()) {
            // Views other than the two share buttons do nothing, even when the app is installed.
            switch (paramView.getId()) {
                case R.id.wechat_timeline_view: {
                    String shareTitle = this.fragment.getSharePageTitle();
                    String shareDesc = this.fragment.getSharePageDesc(0);
                    // Scene 1 sends to the timeline and scene 0, below, sends to a friend chat;
                    // both use description variant 0.
                    this.fragment.shareToWechat(1, shareTitle, shareDesc);
                    return;
                }
                case R.id.wechat_friend_view: {
                    String shareTitle = this.fragment.getSharePageTitle();
                    String shareDesc = this.fragment.getSharePageDesc(0);
                    this.fragment.shareToWechat(0, shareTitle, shareDesc);
                    return;
                }
            }

        } else {
            // The toast text says WeChat is not installed on the device.
            this.fragment.showToast("本地未安装微信");
        }
    }
}
