/*
 * Click listener for the Mine fragment whose onClick has an empty body, so clicks on its view do
 * nothing here.
 */
package com.brinelia.app.fragment;

import android.view.View;

class MineEmptyClickListener implements View.OnClickListener {
    final MineFragment     fragment;

    MineEmptyClickListener(MineFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
    }
}
