/*
 * Handler for NewMainActivity whose handleMessage only calls the base implementation, so every
 * message it receives is ignored.
 */
package com.brinelia.app.activity;

import android.os.Handler;
import android.os.Message;

import cn.jiajixin.nuwa.Hack;

class MainHandler extends Handler {
	final NewMainActivity activity;
	
	MainHandler(NewMainActivity activity){
		this.activity=activity;
		Class<Hack> hackClass = Hack.class; // hotfix class reference
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);


	}
}
