/*
 * Click listener that opens RegisterActivity from the login screen through the activity's
 * startActivityForResults, using request code 114.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.view.View;

class LoginRegisterClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginRegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

	public void onClick(View v) {
		Intent intent = new Intent(activity, RegisterActivity.class);
		activity.startActivityForResults(intent, 114);
	}
}
