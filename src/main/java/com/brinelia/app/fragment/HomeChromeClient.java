/*
 * Ends the visible loading state of the home page when progress reaches 100.
 */
package com.brinelia.app.fragment;

import android.view.View;
import android.webkit.WebView;

import com.brinelia.app.weight.FileChooserChromeClient;

class HomeChromeClient extends FileChooserChromeClient{

    final HomeFragment fragment;

    HomeChromeClient(HomeFragment homeFragment) {
        fragment=homeFragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if(newProgress >= 100) {
            // A normal load only hides the bar. A pull-to-refresh load finishes the refresh,
            // clears the flag and shows nav_holder again, which HomeRefreshListener hid.
            if(!fragment.isPullToRefresh) {
                fragment.my_progressbar.setVisibility(View.GONE);
            } else {
                fragment.mPtrFrame.refreshComplete();
                fragment.isPullToRefresh = false;
                fragment.nav_holder.setVisibility(View.VISIBLE);
            }
        }
    }
}
