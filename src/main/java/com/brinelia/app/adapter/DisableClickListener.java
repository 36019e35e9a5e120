package com.brinelia.app.adapter;

import android.view.View;

import com.brinelia.h.f.item.PromotionItem;

class DisableClickListener implements View.OnClickListener {
    final ProductAdapter3 adapter;
    final PromotionItem item;

    DisableClickListener(ProductAdapter3 productadapter3, PromotionItem promotionitem) {
        adapter = productadapter3;
        item = promotionitem;
    }

    @Override
    public void onClick(View v) {
        // The flag is cleared before the action sheet opens, so its edit choice reads the new state.
        adapter.enabled = false;
        ProductAdapter3.showItemActions(adapter, item);
    }
}
