/*
 * Scrolls the fragment's web view back to its top and hides the back-to-top control that was
 * tapped.
 */
package com.brinelia.app.fragment;

import android.view.View;

/**
 * 回到顶部
 */
class HYDGoTopClickListener implements View.OnClickListener{

    final HYDFragment fragment;

    HYDGoTopClickListener(HYDFragment hydFragment) {
        fragment=hydFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.myWebView.scrollTo(0, 0);
        fragment.gotop.setVisibility(View.GONE);
    }
}
