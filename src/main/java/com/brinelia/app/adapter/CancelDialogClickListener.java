/*
 * Click handler that only dismisses the adapter's confirmDialog, read from the adapter at click
 * time.
 */
package com.brinelia.app.adapter;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
    final ProductAdapter3 adapter;

    CancelDialogClickListener(ProductAdapter3 productadapter3) {
        adapter = productadapter3;
    }

    @Override
    public void onClick(View v) {
        adapter.confirmDialog.dismiss();
    }
}
