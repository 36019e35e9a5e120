/*
 * Takes no action on click; a view given this listener becomes clickable and so absorbs taps.
 */
package com.brinelia.app.fragment;

import android.view.View;

class HuichiEmptyClickListener implements View.OnClickListener{
    final HuichiFragment fragment;

    HuichiEmptyClickListener(HuichiFragment huichiFragment) {
        fragment=huichiFragment;
    }

    @Override
    public void onClick(View v) {

    }
}
