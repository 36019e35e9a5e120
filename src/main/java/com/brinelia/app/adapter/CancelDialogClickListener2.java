/*
 * Click listener that only closes the adapter's shared confirmDialog. It keeps the adapter
 * reference solely to reach that dialog field.
 */
package com.brinelia.app.adapter;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

class CancelDialogClickListener2 implements View.OnClickListener {
    final ProductAdapter3 adapter;

    CancelDialogClickListener2(ProductAdapter3 productAdapter3) {
        this.adapter = productAdapter3;
        // Nuwa hotfix hook
        Class<Hack> hack = Hack.class;
    }

    @Override
    public void onClick(View view) {
        this.adapter.confirmDialog.dismiss();
    }
}
