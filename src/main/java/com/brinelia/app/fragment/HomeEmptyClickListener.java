/*
 * Takes no action on click; a view given this listener becomes clickable and so absorbs taps.
 */
package com.brinelia.app.fragment;

import android.view.View;

class HomeEmptyClickListener implements View.OnClickListener{
    final HomeFragment fragment;

    HomeEmptyClickListener(HomeFragment homeFragment) {
        fragment=homeFragment;
    }

    @Override
    public void onClick(View v) {

    }
}
