/*
 * Click handler for the go-top control that scrolls the cart WebView to its top and hides the
 * control until CartGestureListener shows it again.
 */
package com.brinelia.app.fragment;

import android.view.View;

class CartScrollTopListener implements View.OnClickListener {
    final CartFragment fragment;
    CartScrollTopListener(CartFragment fragment){
        this.fragment =  fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.myWebView.scrollTo(0, 0);
        fragment.gotop.setVisibility(View.GONE);
    }
}
