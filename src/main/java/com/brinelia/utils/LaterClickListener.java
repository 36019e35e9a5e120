/*
 * Handles the postpone button of an optional update: it dismisses the update dialog, reports
 * onError to the caller's callback, passes the manager's versionName to setIgnoreVersion on Hgj,
 * and stops UpdateService.
 */
package com.brinelia.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brinelia.app.Hgj;
import com.brinelia.service.UpdateService;

class LaterClickListener implements View.OnClickListener {
	
	private final UpdateManager manager;
	private final UpdateCallback callback;
	private final Context context;
	
	LaterClickListener(UpdateManager manager, UpdateCallback callback, Context context) {
		this.manager = manager;
		this.callback = callback;
		this.context = context;
	}
	@Override
	public void onClick(View v) {
		manager.updateDialog.dismiss();
		callback.onError();
		Hgj.getInstance().setIgnoreVersion(manager.versionName);
		context.stopService(new Intent(context,UpdateService.class));
	}
}
