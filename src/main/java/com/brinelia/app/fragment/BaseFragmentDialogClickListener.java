/*
 * Turns a dialog choice into a message on the fragment's fileChoseHandler through
 * ScreenUtils.sendMessage, then closes the dialog.
 */
package com.brinelia.app.fragment;

import android.content.DialogInterface;

import com.brinelia.utils.ScreenUtils;

class BaseFragmentDialogClickListener implements DialogInterface.OnClickListener{

    final BaseFragment fragment;

    BaseFragmentDialogClickListener(BaseFragment baseFragment) {
        fragment=baseFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only which 0 sends 1077; every other value, including negative button constants, sends
        // 1078.
        if(which == 0)
            ScreenUtils.sendMessage(fragment.fileChoseHandler, 1077);
        else
            ScreenUtils.sendMessage(fragment.fileChoseHandler, 1078);
        dialog.dismiss();
    }
}
