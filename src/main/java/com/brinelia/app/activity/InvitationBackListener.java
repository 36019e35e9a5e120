/*
 * Click listener that closes InvitationActivity by calling its finishs method on each click.
 */
package com.brinelia.app.activity;

import android.view.View;

class InvitationBackListener implements View.OnClickListener {

    final InvitationActivity activity;

    InvitationBackListener(InvitationActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finishs();
    }
}
