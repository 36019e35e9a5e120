/*
 * Closes the red packet update screen through its finishs method when the back view is clicked. No
 * result is set, so the caller does not get RESULT_OK.
 */
package com.brinelia.app.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

class RedPackageUpdateBackClickListener implements View.OnClickListener {

    final RedPackageUpdateActivity activity;

    RedPackageUpdateBackClickListener(RedPackageUpdateActivity paramRedPackageUpdateActivity) {
        this.activity = paramRedPackageUpdateActivity;
        // reference Nuwa's Hack class
        Hack.class.getClass();
    }

    @Override
    public void onClick(View v) {
        activity.finishs();
    }
}
