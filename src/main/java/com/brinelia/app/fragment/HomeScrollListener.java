/*
 * Fades the home title bar in as the web view scrolls, but only while NewMainActivity is the
 * current activity.
 */
package com.brinelia.app.fragment;

import android.view.View;

import com.brinelia.app.ActivityStack;
import com.brinelia.app.activity.NewMainActivity;
import com.brinelia.utils.LogUtils;
import com.brinelia.app.weight.ScrollChangedCallback;

/**
 * 监听首页webView滚动情况 以此处理标题栏逻辑
 */
class HomeScrollListener implements ScrollChangedCallback{

    final HomeFragment fragment;

    HomeScrollListener(HomeFragment homeFragment) {
        fragment=homeFragment;
    }

    @Override
    public void onScrolled(int l, int t, int oldL, int oldT, int maxL, int maxT) {
        if(ActivityStack.getInstance().currentActivity().getClass() == NewMainActivity.class) {
            // Takes half the scroll offset and clamps it to the 0–255 alpha range: a t of 300
            // gives 150, a t of 700 gives 255, and a negative t gives 0.
            int dys = t / 2;
            if(dys >= 255)
                dys = 255;
            else if(dys <= 0)
                dys = 0;
            // Stored in the static HomeFragment.ddys, so every instance shares one value.
            HomeFragment.ddys = dys;
            //访问首页 滚动情况
            LogUtils.debug(fragment.TAG, "dys = " + dys);
            // Skipped during pull-to-refresh, while nav_holder is hidden.
            if(!fragment.isPullToRefresh)
                fragment.nav_holder.getBackground().setAlpha(dys);

            LogUtils.debug(fragment.TAG, "dys = " + dys);
            // A fully opaque value selects header style 1. Any lower value selects style 2 and
            // hides header_holder.
            if(dys >= 255)
                fragment.setHomeHeaderBackground(1);
            else {
                fragment.setHomeHeaderBackground(2);
                fragment.header_holder.setVisibility(View.GONE);
            }
        }
    }

}
