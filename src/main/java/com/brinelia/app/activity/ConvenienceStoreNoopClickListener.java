/*
 * Click listener tied to a ConvenienceStoreActivity that ignores every click; setting it on a view
 * makes the view clickable without any action.
 */
package com.brinelia.app.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

class ConvenienceStoreNoopClickListener implements View.OnClickListener {
    final ConvenienceStoreActivity activity;

    ConvenienceStoreNoopClickListener(ConvenienceStoreActivity convenienceStoreActivity) {
        this.activity = convenienceStoreActivity;
        Class<Hack> hackClass = Hack.class;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View btn) {
    }
}
