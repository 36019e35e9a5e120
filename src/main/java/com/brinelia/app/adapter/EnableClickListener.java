package com.brinelia.app.adapter;

import android.view.View;

import com.brinelia.h.f.item.PromotionItem;

class EnableClickListener implements View.OnClickListener {
    final ProductAdapter3 adapter;
    final PromotionItem item;

    EnableClickListener(ProductAdapter3 productadapter3, PromotionItem promotionitem) {
        adapter = productadapter3;
        item = promotionitem;
    }

    @Override
    public void onClick(View v) {
        // The flag is set before the action sheet opens, so its edit choice reads the new state.
        adapter.enabled = true;
        ProductAdapter3.showItemActions(adapter, item);
    }
}
