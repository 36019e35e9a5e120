/*
 * Edit-button handler for a product row; it opens the in-place price dialog for its item by
 * calling editItem with simpleMode true, not the full goods editor.
 */
package com.brinelia.app.adapter;

import android.view.View;

import com.brinelia.h.f.item.PromotionItem;

class EditClickListener implements View.OnClickListener {
    final ProductAdapter3 owner;
    final PromotionItem item;

    EditClickListener(ProductAdapter3 owner, PromotionItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        owner.editItem(item, true);
    }

}
