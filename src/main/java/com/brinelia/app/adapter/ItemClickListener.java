/*
 * Click listener bound to one item. It passes the tap to the adapter's confirmDeleteItem, so all
 * handling stays in the adapter and this class only remembers which item it serves.
 */
package com.brinelia.app.adapter;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.h.f.item.PromotionItem;

class ItemClickListener implements View.OnClickListener {
    final PromotionItem item;
    final ProductAdapter3 adapter;

    ItemClickListener(ProductAdapter3 productAdapter3, PromotionItem promotionItem) {
        this.adapter = productAdapter3;
        this.item = promotionItem;
        // Nuwa hotfix hook
        Class<Hack> hack = Hack.class;
    }

    @Override
    public void onClick(View view) {
        this.adapter.confirmDeleteItem(this.item);
    }
}
