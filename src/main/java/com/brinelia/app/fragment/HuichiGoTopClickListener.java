package com.brinelia.app.fragment;

import android.view.View;

class HuichiGoTopClickListener implements View.OnClickListener {
    final HuichiFragment     fragment;

    HuichiGoTopClickListener(HuichiFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * Jumps the page back to the top and hides the go-top button until scrolling
     * shows it again.
     */
    @Override
    public void onClick(final View view) {
        this.fragment.myWebView.scrollTo(0, 0);
        this.fragment.gotop.setVisibility(View.GONE);
    }
}
