/*
 * Closes the register screen through finishs when its close view is clicked, in the same way as
 * the back listener does.
 */
package com.brinelia.app.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

class RegisterCloseClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    RegisterCloseClickListener(RegisterActivity paramRegisterActivity) {
        this.activity = paramRegisterActivity;
        // reference Nuwa's Hack class
        Hack.class.getClass();
    }

    @Override
    public void onClick(View v) {
        // No result is set before the screen is closed.
        this.activity.finishs();
    }
}
