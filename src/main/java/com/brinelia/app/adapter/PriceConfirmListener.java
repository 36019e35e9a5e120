/*
 * Confirm action of the simple price dialog: it reads the entered price from the dialog tag,
 * rejects a price not above an existing promotion price, and otherwise sends the new price, with
 * PriceSaveCallback handling the reply.
 */
package com.brinelia.app.adapter;

import com.brinelia.app.ActivityStack;
import com.brinelia.app.activity.BaseActivity;
import com.brinelia.h.f.item.PromotionItem;
import com.brinelia.app.callback.VoidCallback;
import com.brinelia.h.net.JsonResponseHandler;
import com.brinelia.app.api.address.ItemApi;

class PriceConfirmListener implements VoidCallback {

    final ProductAdapter3 owner;
    final PromotionItem item;

    PriceConfirmListener(ProductAdapter3 owner, PromotionItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void run() {

        Double price = Double.parseDouble(owner.priceEditDialog.getTag());
        // The shared format rounds to two decimals without grouping, e.g. 9.999 becomes 10 and
        // 12.5 stays 12.5.
        final String priceString = ProductAdapter3.priceFormat.format(price).replaceAll(",", "");
        // A promotion price of 0 means none is set, so the check applies only when one exists;
        // with promotion 8, new prices 8 and 7.5 are both refused.
        if (item.getPromotionPrice() != 0 && price <= item.getPromotionPrice()) {
            ((BaseActivity) ActivityStack.getInstance().currentActivity()).showToast("原价必须高于促销价");
            return;
        }
        ItemApi.updatePrice(String.valueOf(item.getShopId()), String.valueOf(item.getItemId()), priceString.replaceAll(",", ""),
                new JsonResponseHandler(new PriceSaveCallback(this, priceString), false));
    }

}
