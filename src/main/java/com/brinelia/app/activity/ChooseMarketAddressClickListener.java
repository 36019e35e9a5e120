/*
 * On click, builds an explicit intent from the market chooser to ChooseAddressActivity and starts
 * it through the activity's startActivityForResults, passing the number 306 with it.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

class ChooseMarketAddressClickListener implements View.OnClickListener {
    final ChooseMarketActivity activity;

    ChooseMarketAddressClickListener(ChooseMarketActivity chooseMarketActivity) {
        this.activity = chooseMarketActivity;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivityForResults(new Intent(this.activity, ChooseAddressActivity.class), 306);
    }
}
