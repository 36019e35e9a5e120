/*
 * Click listener that closes LoginActivity by calling its finishs method on each click.
 */
package com.brinelia.app.activity;

import android.view.View;

class LoginBackListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginBackListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
		activity.finishs();
	}
}
