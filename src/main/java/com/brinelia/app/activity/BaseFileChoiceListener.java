/*
 * Dialog click listener for BaseActivity. It turns the tapped choice into a message on the
 * activity's fileChoseHandler, then dismisses the dialog.
 */
package com.brinelia.app.activity;

import android.content.DialogInterface;

import com.brinelia.utils.ScreenUtils;

/**
 * base activity 弹出框选择
 */
class BaseFileChoiceListener implements DialogInterface.OnClickListener
{
    final BaseActivity activity;

    BaseFileChoiceListener(BaseActivity paramBaseActivity)
    {
        this.activity = paramBaseActivity;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        // Item 0 sends what-code 1077. Every other value sends 1078, including the negative ids
        // that DialogInterface uses for buttons.
        if (paramInt == 0)
        {
            ScreenUtils.sendMessage(this.activity.fileChoseHandler, 1077);
        } else {
            ScreenUtils.sendMessage(this.activity.fileChoseHandler, 1078);
        }
        paramDialogInterface.dismiss();
    }
}
