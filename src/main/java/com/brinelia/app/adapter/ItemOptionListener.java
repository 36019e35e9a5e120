/*
 * Two-choice callback for one PromotionItem. The first choice opens the member price dialog and
 * the second asks to confirm cancelling the member price, both through ProductAdapter3.
 */
package com.brinelia.app.adapter;

import com.brinelia.h.f.item.PromotionItem;
import com.brinelia.app.weight.DualActionCallback;

class ItemOptionListener implements DualActionCallback {
    final ProductAdapter3 adapter;
    final PromotionItem item;

    ItemOptionListener(ProductAdapter3 productadapter3, PromotionItem promotionitem) {
        adapter = productadapter3;
        item = promotionitem;
    }

    @Override
    public void actionOne() {
        adapter.showMemberPriceDialog(item);
    }

    @Override
    public void actionTwo() {
        adapter.confirmCancelMemberPrice(item);
    }
}
