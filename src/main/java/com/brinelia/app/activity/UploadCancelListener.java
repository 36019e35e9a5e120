/*
 * Calls finishUploadMsg on the base activity when the dialog it is attached to is cancelled, for
 * example by the back key.
 */
package com.brinelia.app.activity;

import android.content.DialogInterface;

import cn.jiajixin.nuwa.Hack;

class UploadCancelListener implements DialogInterface.OnCancelListener {

    final BaseActivity activity;

    UploadCancelListener(BaseActivity paramBaseActivity) {
        this.activity = paramBaseActivity;
        // reference Nuwa's Hack class
        Hack.class.getClass();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finishUploadMsg();
    }
}
