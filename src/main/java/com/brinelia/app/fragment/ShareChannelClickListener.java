/*
 * Click listener for the QQ friend and QZone share buttons. It collects the title, description,
 * target URL and image URL from the fragment and passes them to the matching share method.
 */
package com.brinelia.app.fragment;

import android.view.View;

import com.brinelia.app.R;

class ShareChannelClickListener implements View.OnClickListener {

    final BaseFragment fragment;

    ShareChannelClickListener(BaseFragment paramBaseFragment) {
        this.fragment = paramBaseFragment;
    }

    @Override
    public void onClick(View paramView) {
        String shareTitle = this.fragment.getSharePageTitle();
        String shareDesc = this.fragment.getSharePageDesc(0);
        // Description variant 2 is used as the QZone summary; friend shares use variant 0.
        String qzoneTitle = this.fragment.getSharePageDesc(2);
        String shareTargetUrl = this.fragment.getShareTargetUrl();
        String shareImgUrl = this.fragment.getShareImageUrl();
        // Any other view id matches no case, so nothing is shared even though all the share values
        // were fetched.
        switch (paramView.getId()) {
            case R.id.qq_friend_view:
                // The final literal is the app display name passed to the QQ friend share.
                this.fragment.shareToQQFriend(shareTitle, shareDesc, shareTargetUrl, shareImgUrl, "示例商城");
                return;
            case R.id.qq_qzone_view:
                this.fragment.shareToQzone(shareTitle, qzoneTitle, shareTargetUrl, shareImgUrl);
                return;
        }
    }
}
