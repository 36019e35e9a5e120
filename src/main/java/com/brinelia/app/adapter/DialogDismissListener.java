/*
 * Click listener that closes the adapter's priceEditDialog, not the confirmDialog that the
 * similarly shaped cancel listeners close.
 */
package com.brinelia.app.adapter;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

class DialogDismissListener implements View.OnClickListener {
    final ProductAdapter3 adapter;

    DialogDismissListener(ProductAdapter3 productAdapter3) {
        this.adapter = productAdapter3;
        // Nuwa hotfix hook
        Class<Hack> hack = Hack.class;
    }

    @Override
    public void onClick(View view) {
        this.adapter.priceEditDialog.dismiss();
    }
}
