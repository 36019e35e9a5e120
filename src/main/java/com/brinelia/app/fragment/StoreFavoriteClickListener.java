/*
 * Debounced click listener for the store favorite checkbox. It flips the label between the
 * favorite and unfavorite texts and sends the change through ShopApi. Response handler tag 3 marks
 * a favorite request and tag 4 an unfavorite request.
 */
package com.brinelia.app.fragment;

import android.view.View;
import android.widget.CheckBox;

import com.brinelia.h.net.JsonResponseHandler;
import com.brinelia.app.api.address.ShopApi;
import com.brinelia.app.weight.DebouncedClickListener;

class StoreFavoriteClickListener extends DebouncedClickListener {

    final StoreHomeFragment fragment;

    StoreFavoriteClickListener(StoreHomeFragment paramStoreHomeFragment) {
        this.fragment = paramStoreHomeFragment;
    }

    @Override
    protected void onThrottledClick(View paramView) {
        JsonResponseHandler localJsonResponseHandler = null;
        // The clicked view's label, not its checked state, picks the action: the favorite label
        // sends tag 3 and changes the text to the cancel label.
        if (((CheckBox) paramView).getText().equals("收藏店铺")) {
            this.fragment.fav_shop.setText("取消收藏");
            localJsonResponseHandler = new JsonResponseHandler(this.fragment, 3);
        } else {
            this.fragment.fav_shop.setText("收藏店铺");
            localJsonResponseHandler = new JsonResponseHandler(this.fragment, 4);
        }
        // The flag sent is the negation of fav_shop's checked state as read at this point,
        // together with the shopId as a string.
        ShopApi.setShopFavorite(
                String.valueOf(this.fragment.shopId),
                !this.fragment.fav_shop.isChecked(),
                localJsonResponseHandler);
    }
}
