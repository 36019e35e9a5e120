/*
 * Builds a new ShareContent for the convenience store page and opens the full share menu with it.
 * The content holds a title from the shop name, a link to CONVENIENTSTORE_INDEX with the shopId,
 * and a fixed image and description.
 */
package com.brinelia.app.fragment;

import android.view.View;

import com.brinelia.app.AddressManager;
import com.brinelia.app.bean.ShareContent;

class StoreShareClickListener implements View.OnClickListener {

    final StoreHomeFragment fragment;

    StoreShareClickListener(StoreHomeFragment paramStoreHomeFragment) {
        this.fragment = paramStoreHomeFragment;
    }

    @Override
    public void onClick(View paramView) {
        // A new object replaces any page config loaded from the web page, so the share menu uses
        // only these store values.
        this.fragment.pageConfig = new ShareContent();
        // The title is the shop name followed by a fixed slogan.
        String title = this.fragment.convenienceStoreInfo.getStoreInfo().getShopName() + "老板送货上门，便利店陪在你身边";
        String localStringBuilder = AddressManager.resolveUrl("CONVENIENTSTORE_INDEX") + "?shopId=" + this.fragment.shopId;
        String imgUrl = "http://img001.shop.example/public/images/02/10/09/24c7a31a1eb93aebc847d17f56185346b5007686.png";
        String desc = "掌上便利店送货上门，线上下单还有惊喜，用手机就可以逛身边的便利店";

        this.fragment.pageConfig.setDesc(desc);
        this.fragment.pageConfig.setHref(localStringBuilder);
        this.fragment.pageConfig.setImg(imgUrl);
        this.fragment.pageConfig.setTitle(title);
        this.fragment.showAllShareMenu();
    }
}
