/*
 * Closes the consignee address screen on click through the activity's finishs(); the listener
 * holds only that activity.
 */
package com.brinelia.app.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

class ConsigneeAddressBackClickListener implements View.OnClickListener {
    final ConsigneeAddressActivity activity;

    ConsigneeAddressBackClickListener(ConsigneeAddressActivity consigneeAddressActivity) {
        this.activity = consigneeAddressActivity;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View view) {
        this.activity.finishs();
    }
}
