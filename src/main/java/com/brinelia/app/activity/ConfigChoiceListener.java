/*
 * Records which row of a single-choice dialog is selected. SettingConfigSwitchListener reads it
 * through getSelectedIndex when the confirm button is pressed.
 */
package com.brinelia.app.activity;

import android.content.DialogInterface;

/**
 * 对话框的SelectedItemChanged
 */
class ConfigChoiceListener implements DialogInterface.OnClickListener
{
    private int selectedIndex;
    final SettingActivity activity;

    ConfigChoiceListener(SettingActivity activity)
    {
        this.activity = activity;
        // Starts at 0, so confirming without tapping a row picks the first entry.
        this.selectedIndex = 0;
    }

    // 供SettingActivity调用私有构造方法
    ConfigChoiceListener(SettingActivity activity, SettingMessageHandler handler)
    {
        // The handler argument is not used; this constructor only delegates to the one-argument
        // form.
        this(activity);
    }

    public int getSelectedIndex()
    {
        return this.selectedIndex;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        this.selectedIndex = paramInt;
    }
}
