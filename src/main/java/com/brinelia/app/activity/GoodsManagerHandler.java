/*
 * Dispatches messages posted to GoodsManagerActivity's handler by their what code. Code 301
 * updates the price of a listed item, 300 and 304 trigger a delete-and-refresh, and 302 and 303
 * reload the shop categories.
 */
package com.brinelia.app.activity;

import android.os.Handler;
import android.os.Message;

import com.brinelia.h.f.item.PromotionItem;

class GoodsManagerHandler extends Handler {
    final GoodsManagerActivity activity;

    GoodsManagerHandler(GoodsManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 301:
                PromotionItem item = (PromotionItem) msg.obj;
                if (item != null)
                    for (PromotionItem item2 : activity.goodsModels) {
                        // Items are matched by id, so every list entry with that id takes the new
                        // price, and the adapter is notified after each match.
                        if (item2.getItemId() == item.getItemId()) {
                            ((PromotionItem) item2).setPrice(item.getPrice());
                            activity.goodsListAdapter.notifyDataSetChanged();
                        }
                    }
                break;
            case 300:
                // 300 and 304 differ only in the boolean passed to handleDelRefresh, just as 303
                // and 302 differ only in the flag passed to getShopCat.
                activity.handleDelRefresh(msg, false);
                break;
            case 304:
                activity.handleDelRefresh(msg, true);
                break;
            case 303:
                activity.getShopCat(false);
                break;
            case 302:
                activity.getShopCat(true);
                break;
        }
    }
}
