/*
 * Closes the address detail screen on click by calling the activity's finishs(); the listener
 * keeps no state beyond the activity it was built with.
 */
package com.brinelia.app.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

class AddressDetailBackClickListener implements View.OnClickListener {
    final AddressDetailActivity activity;

    AddressDetailBackClickListener(AddressDetailActivity addressDetailActivity) {
        this.activity = addressDetailActivity;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View view) {
        this.activity.finishs();
    }
}
