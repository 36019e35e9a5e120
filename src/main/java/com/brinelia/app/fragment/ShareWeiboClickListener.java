/*
 * Click listener that starts a Weibo share through the fragment for whatever view it is attached
 * to.
 */
package com.brinelia.app.fragment;

import android.view.View;

class ShareWeiboClickListener implements View.OnClickListener {

    final BaseFragment fragment;

    ShareWeiboClickListener(BaseFragment paramBaseFragment) {
        this.fragment = paramBaseFragment;
    }

    @Override
    public void onClick(View paramView) {
        this.fragment.shareToWeibo();
    }
}
