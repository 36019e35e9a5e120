/*
 * Closes the red packet data screen through its finishs method when the back view is clicked. No
 * result is set before closing.
 */
package com.brinelia.app.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

class RedPackageDataBackClickListener implements View.OnClickListener {

    final RedPackageDataActivity activity;

    RedPackageDataBackClickListener(RedPackageDataActivity paramRedPackageDataActivity) {
        this.activity = paramRedPackageDataActivity;
        // reference Nuwa's Hack class
        Hack.class.getClass();
    }

    @Override
    public void onClick(View v) {
        activity.finishs();
    }
}
