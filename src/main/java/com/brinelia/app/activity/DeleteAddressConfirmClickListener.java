/*
 * Confirm button of the delete-address dialog. It closes the dialog, shows the loading dialog, and
 * asks UserAddressApi to delete the address at the long-pressed position by its id, with the
 * activity's deleteAddressHandler receiving the server's reply.
 */
package com.brinelia.app.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.app.bean.AddressInfo;
import com.brinelia.app.api.address.UserAddressApi;

class DeleteAddressConfirmClickListener implements View.OnClickListener {
    final ConsigneeAddressItemLongClickListener deleteListener;
    final int position;

    DeleteAddressConfirmClickListener(ConsigneeAddressItemLongClickListener consigneeAddressItemLongClickListener, int position) {
        this.deleteListener = consigneeAddressItemLongClickListener;
        this.position = position;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View view) {
        this.deleteListener.activity.dialog.dismiss();
        this.deleteListener.activity.showLoadingDialog();
        UserAddressApi.deleteUserAddress(((AddressInfo) this.deleteListener.activity.consigneeAddressList.get(this.position)).getId(), this.deleteListener.activity.deleteAddressHandler);
    }
}
