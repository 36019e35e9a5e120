/*
 * Click listener tied to the cart fragment whose onClick does nothing with the click.
 */
package com.brinelia.app.fragment;

import android.view.View;

class CartEmptyClickListener implements View.OnClickListener {

    final CartFragment fragment;

    CartEmptyClickListener(CartFragment paramCartFragment) {
        this.fragment = paramCartFragment;
    }

    @Override
    public void onClick(View paramView) {
    }
}
