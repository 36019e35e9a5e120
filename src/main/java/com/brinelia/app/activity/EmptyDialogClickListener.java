/*
 * Dialog button listener whose onClick ignores both the dialog and the button index, so pressing
 * that button runs no code of its own.
 */
package com.brinelia.app.activity;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final NetworkChangeReceiver owner;

    EmptyDialogClickListener(NetworkChangeReceiver owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
