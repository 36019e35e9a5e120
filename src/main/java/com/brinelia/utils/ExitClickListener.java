/*
 * Handles the exit button of a forced-update dialog: it dismisses the update dialog, stops
 * UpdateService, and asks ActivityStack to exit the app through the Hgj instance.
 */
package com.brinelia.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brinelia.app.ActivityStack;
import com.brinelia.app.Hgj;
import com.brinelia.service.UpdateService;

class ExitClickListener implements View.OnClickListener {
	
	private final UpdateManager manager;
	private final Context context;
	
	ExitClickListener(UpdateManager manager, Context context) {
		this.manager = manager;
		this.context = context;
	}
	@Override
	public void onClick(View arg0) {
		manager.updateDialog.dismiss();
		context.stopService(new Intent(context,UpdateService.class));
		ActivityStack.getInstance().exitApp(Hgj.getInstance());
	}
	
}
