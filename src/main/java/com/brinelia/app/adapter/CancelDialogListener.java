/*
 * Click handler that closes the owning adapter's current price edit dialog; it is the cancel
 * button of the simple price editor.
 */
package com.brinelia.app.adapter;

import android.view.View;

class CancelDialogListener implements View.OnClickListener{
    final ProductAdapter3 owner;

    CancelDialogListener(ProductAdapter3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.priceEditDialog.dismiss();//关闭原价编辑对话框
    }
}
