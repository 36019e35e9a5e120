/*
 * Click handler that dismisses the adapter's confirmDialog with the same single call as
 * CancelDialogClickListener2, and touches no other state.
 */
package com.brinelia.app.adapter;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

class CancelDialogDismissListener implements View.OnClickListener {
    final ProductAdapter3 adapter;

    CancelDialogDismissListener(ProductAdapter3 productAdapter3) {
        this.adapter = productAdapter3;
        // Nuwa hotfix hook
        Class<Hack> hack = Hack.class;
    }

    @Override
    public void onClick(View view) {
        this.adapter.confirmDialog.dismiss();
    }
}
