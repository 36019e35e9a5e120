/*
 * Click listener for the Temai share button. When no page config exists, it falls back to the web
 * view's current URL and title, then shows the share menu.
 */
package com.brinelia.app.fragment;

import android.view.View;

class TemaiShareClickListener implements View.OnClickListener {

    final TemaiFragment fragment;

    TemaiShareClickListener(TemaiFragment paramTemaiFragment) {
        this.fragment = paramTemaiFragment;
    }

    @Override
    public void onClick(View paramView) {
        if (this.fragment.pageConfig == null
                && this.fragment.myWebView != null) {
            this.fragment.shareTargeUrl = this.fragment.myWebView.getUrl();
            this.fragment.shareTitle = this.fragment.myWebView.getTitle();
        }
        this.fragment.showAllShareMenu(false);
    }
}
