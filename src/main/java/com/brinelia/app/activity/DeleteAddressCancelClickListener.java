/*
 * Cancel button of the delete-address dialog: it reaches the activity through the long-click
 * listener that created it and dismisses the activity's dialog, leaving the address list
 * untouched.
 */
package com.brinelia.app.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

class DeleteAddressCancelClickListener implements View.OnClickListener {
    final ConsigneeAddressItemLongClickListener deleteListener;

    DeleteAddressCancelClickListener(ConsigneeAddressItemLongClickListener consigneeAddressItemLongClickListener) {
        this.deleteListener = consigneeAddressItemLongClickListener;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View view) {
        this.deleteListener.activity.dialog.dismiss();
    }
}
