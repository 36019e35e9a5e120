/*
 * Reacts to connectivity broadcasts by showing an alert on whichever activity ActivityStack
 * reports as current, which is not necessarily the BaseActivity this receiver was built with.
 */
package com.brinelia.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brinelia.app.ActivityStack;
import com.brinelia.utils.DialogHelper;

class NetworkChangeReceiver extends BroadcastReceiver { 
	
	final BaseActivity activity;
	
	NetworkChangeReceiver(BaseActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) { 
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE); 
		// The extra defaults to false, so a broadcast without it counts as still connected.
		boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
		// With no connection at all, the alert says the network link was cut.
		if (noConnectivity) { 
			DialogHelper.createAlertBuilder(ActivityStack.getInstance().getCurrentActivity(),"网络连接已经中断",new EmptyDialogClickListener(this)).show();
			return;
		} else {
			NetworkInfo gprs = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo net_info = connectivityManager.getActiveNetworkInfo();
			// While connected but without Wi-Fi, the alert says the mobile network is in use.
			if (!wifi.isConnected()) {
				DialogHelper.createAlertBuilder(ActivityStack.getInstance().getCurrentActivity(),"当前使用的移动网络，wifi未连接",new DialogCancelListener(this)).show();
				return;
			}
		}
	} 
}
