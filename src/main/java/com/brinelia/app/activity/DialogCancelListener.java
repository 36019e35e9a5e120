/*
 * Dialog button listener tied to a NetworkChangeReceiver; its onClick has an empty body, so a
 * click runs none of its own code.
 */
package com.brinelia.app.activity;

import android.content.DialogInterface;

import cn.jiajixin.nuwa.Hack;

class DialogCancelListener implements DialogInterface.OnClickListener {
	final NetworkChangeReceiver owner;
	
	DialogCancelListener(NetworkChangeReceiver owner) {
		this.owner = owner;
		Class<Hack> hackClass = Hack.class; // hotfix class reference
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
