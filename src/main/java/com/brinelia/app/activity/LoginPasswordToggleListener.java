/*
 * Checked-change listener that hands every toggle of the compound button to
 * LoginActivity.handlePasswordHide without passing on the new checked state.
 */
package com.brinelia.app.activity;

import android.widget.CompoundButton;

class LoginPasswordToggleListener implements CompoundButton.OnCheckedChangeListener {

    final LoginActivity activity;

    LoginPasswordToggleListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.handlePasswordHide();
    }
}
