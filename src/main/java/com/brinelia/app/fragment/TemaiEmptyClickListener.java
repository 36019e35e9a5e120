/*
 * Click listener for the Temai fragment whose onClick does nothing with the click.
 */
package com.brinelia.app.fragment;

import android.view.View;

class TemaiEmptyClickListener implements View.OnClickListener {

    final TemaiFragment fragment;

    TemaiEmptyClickListener(TemaiFragment paramTemaiFragment) {
        this.fragment = paramTemaiFragment;
    }

    @Override
    public void onClick(View paramView) {
    }
}
