/*
 * Click handler for the TemaiFragment go-top button: it scrolls the web view back to the top and
 * hides the button.
 */
package com.brinelia.app.fragment;

import android.view.View;

class TemaiGoTopClickListener implements View.OnClickListener {

    final TemaiFragment fragment;

    TemaiGoTopClickListener(TemaiFragment paramTemaiFragment) {
        this.fragment = paramTemaiFragment;
    }

    @Override
    public void onClick(View paramView) {
        this.fragment.myWebView.scrollTo(0, 0);
        this.fragment.gotop.setVisibility(View.GONE);
    }
}
