/*
 * Routes SplashActivity to its next screen by message code: 1000 to the ad, 1001 to the guide,
 * 1003 to home.
 */
package com.brinelia.app.activity;

import android.os.Handler;
import android.os.Message;

import com.brinelia.app.Hgj;
import com.brinelia.utils.StringUtils;

class SplashHandler extends Handler {
	final SplashActivity activity;

	SplashHandler(SplashActivity splashActivity) {
		activity = splashActivity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1000:
			activity.goAd();
			break;
		case 1001:
			activity.goGuide();
			break;
		case 1003:
			// A favourite shop id that parses to non-zero opens home at that store; "" or "0"
			// gives plain home, and a non-numeric id throws NumberFormatException.
			if ((!StringUtils.isEmpty(Hgj.getInstance()
					.getUserInfo().getFavShopId()))
					&& (Long.parseLong(Hgj.getInstance()
							.getUserInfo().getFavShopId()) != 0L)) {
				activity.goHomeToStore();
				break;
			}
			activity.goHome();
			break;
		default:
			break;
		}
		super.handleMessage(message);
	}
}
