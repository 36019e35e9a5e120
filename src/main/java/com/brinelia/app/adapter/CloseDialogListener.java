/*
 * Click handler that dismisses the owning adapter's price edit dialog; it is the cancel button of
 * the promotion dialog.
 */
package com.brinelia.app.adapter;

import android.view.View;

class CloseDialogListener implements View.OnClickListener{
    final ProductAdapter3 owner;

    CloseDialogListener(ProductAdapter3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.priceEditDialog.dismiss();
    }
}
