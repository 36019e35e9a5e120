/*
 * Long-click listener that returns true for every long press, which consumes the event so no
 * default long-press handling follows.
 */
package com.brinelia.app.activity;

import android.view.View;

class InvitationLongClickListener implements View.OnLongClickListener {

    final InvitationActivity activity;

	InvitationLongClickListener(InvitationActivity activity) {
        this.activity = activity;
    }

    public boolean onLongClick(View v) {
        return true;
    }
}
