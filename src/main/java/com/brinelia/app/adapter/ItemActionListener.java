/*
 * Maps the four action-sheet choices for one PromotionItem to ProductAdapter3 operations: edit,
 * promotion dialog, member price dialog and delete confirmation.
 */
package com.brinelia.app.adapter;

import com.brinelia.h.f.item.PromotionItem;
import com.brinelia.app.weight.QuadActionCallback;

class ItemActionListener implements QuadActionCallback {
    final ProductAdapter3 adapter;
    final PromotionItem item;

    ItemActionListener(ProductAdapter3 productadapter3, PromotionItem promotionitem) {
        adapter = productadapter3;
        item = promotionitem;
    }

    @Override
    public void actionOne() {
        // enabled is read when the choice is made; the enable and disable click listeners set it
        // just before the sheet opens.
        adapter.editItem(item, adapter.enabled);
    }

    @Override
    public void actionTwo() {
        adapter.showPromotionDialog(item);
    }

    @Override
    public void actionThree() {
        adapter.showMemberPriceDialog(item);
    }

    @Override
    public void actionFour() {
        adapter.confirmDeleteItem(item);
    }
}
