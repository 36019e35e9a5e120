/*
 * Tab click handling for the convenience store screen. It clears the selected state on every
 * button in the static mTabs array, selects the button at this listener's index, logs the
 * NavItem's redirect URL, and asks the activity to show the fragment for that index and URL.
 * Nothing happens while mTabs is null.
 */
package com.brinelia.app.activity;

import android.view.View;
import android.widget.Button;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.home.model.NavItem;
import com.brinelia.utils.LogUtils;

import java.util.List;

class ConvenienceStoreTabClickListener implements View.OnClickListener {
    final ConvenienceStoreActivity activity;
    final int index;
    final List items;

    ConvenienceStoreTabClickListener(ConvenienceStoreActivity convenienceStoreActivity, int index, List list) {
        this.activity = convenienceStoreActivity;
        this.index = index;
        this.items = list;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View btn) {
        if (ConvenienceStoreActivity.mTabs != null) {
            Button[] buttonArr = ConvenienceStoreActivity.mTabs;
            for (Button btnStyle : buttonArr) {
                btnStyle.setSelected(false);
            }
            // index must be valid for both mTabs and items, or the array or list access throws.
            ConvenienceStoreActivity.mTabs[this.index].setSelected(true);
            LogUtils.debug(((ConvenienceStoreActivity) this.activity).TAG, "showFragment url " + ((NavItem) this.items.get(this.index)).getRedirectUrl());
            this.activity.showFragment(this.index, ((NavItem) this.items.get(this.index)).getRedirectUrl());
        }
    }
}
