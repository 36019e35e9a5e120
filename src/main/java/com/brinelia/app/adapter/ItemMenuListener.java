/*
 * Routes four menu choices for one PromotionItem to ProductAdapter3: setting a promotion,
 * confirming its cancellation, confirming a pin to the top and confirming deletion. Unlike
 * ItemActionListener, it has no edit choice.
 */
package com.brinelia.app.adapter;

import com.brinelia.h.f.item.PromotionItem;
import com.brinelia.app.weight.QuadActionListener;

class ItemMenuListener implements QuadActionListener {
    final ProductAdapter3 adapter;
    final PromotionItem item;

    ItemMenuListener(ProductAdapter3 productadapter3, PromotionItem promotionitem) {
        adapter = productadapter3;
        item = promotionitem;
    }

    @Override
    public void actionOne() {
        adapter.showPromotionDialog(item);
    }

    @Override
    public void actionTwo() {
        adapter.confirmCancelPromotion(item);
    }

    @Override
    public void actionThree() {
        adapter.confirmSetTop(item);
    }

    @Override
    public void actionFour() {
        adapter.confirmDeleteItem(item);
    }
}
