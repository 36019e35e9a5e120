/*
 * Scrolls the home web view to its top and hides the back-to-top button, which onScroll shows
 * again once the page is scrolled past one screen.
 */
package com.brinelia.app.fragment;

import android.view.View;

/**
 * 回到顶部
 */
class HomeGoTopClickListener implements View.OnClickListener{

    final HomeFragment fragment;

    HomeGoTopClickListener(HomeFragment homeFragment) {
        fragment=homeFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.myWebView.scrollTo(0, 0);
        fragment.goTop.setVisibility(View.GONE);
    }
}
