/*
 * Toggles the cart page between its normal and edit views when the header's right button is
 * clicked, using the button's current label as the only record of which mode is active.
 */
package com.brinelia.app.fragment;

import android.view.View;

import com.brinelia.app.AddressManager;
import com.brinelia.app.R;
import com.brinelia.utils.WebViewUtils;

class CartEditClickListener implements View.OnClickListener {

    final CartFragment fragment;

    CartEditClickListener(CartFragment paramCartFragment) {
        this.fragment = paramCartFragment;
    }

    @Override
    public void onClick(View paramView) {
        // The label is the mode flag: while it reads the edit string, a click switches the page to
        // CART_EDIT and the label to the finish string; any other label returns to CART and
        // restores the edit label.
        if (this.fragment.right_edit.getText().equals(this.fragment.getString(R.string.edit))) {
            this.fragment.right_edit.setText(R.string.edit_finish);
            this.fragment.myWebView.loadUrl(
                    AddressManager.resolveUrl("CART_EDIT"), WebViewUtils.getDefaultHeaders());
        } else {
            this.fragment.right_edit.setText(this.fragment.getString(R.string.edit));
            this.fragment.myWebView.loadUrl(AddressManager.resolveUrl("CART"),
                    WebViewUtils.getDefaultHeaders());
        }
    }
}
