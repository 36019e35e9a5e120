/*
 * Drives a once-per-second countdown on the ad screen and then leaves it. Each run either
 * reschedules itself through the activity's handler and shows the decremented count, or, on the
 * last tick, opens the user's favourite store or goes home.
 */
package com.brinelia.app.activity;

import com.brinelia.app.R;
import android.content.Intent;

import com.brinelia.app.Hgj;
import com.brinelia.utils.StringUtils;

class AdCountdownTask implements Runnable {
	final AdActivity activity;

	AdCountdownTask(AdActivity paramAdActivity) {
		this.activity = paramAdActivity;
	}

	public void run() {
		// A count that starts at 5 shows 4, 3, 2 and 1 over four runs, and the fifth run exits.
		if (activity.secondIndex != 1) {
			activity.mHandler.postDelayed(activity.mRunnable, 1000L);
			activity.secondIndex = (-1 + activity.secondIndex);
			activity.second_title.setText(String.valueOf(activity.secondIndex));
		} else if (!StringUtils.isEmpty(Hgj.getInstance()
				.getUserInfo().getFavShopId())
				&& Long.parseLong(Hgj.getInstance()
						.getUserInfo().getFavShopId()) != 0L) {
			Intent localIntent = new Intent(activity,
					ConvenienceStoreActivity.class);
			localIntent
					.putExtra(
							"cartShopId",
							Long.parseLong(Hgj.getInstance().getUserInfo()
									.getFavShopId()));
			activity.startActivity(localIntent);
			activity.finish();
			activity.overridePendingTransition(R.anim.ad_store_in, R.anim.ad_store_out);
		} else {
			activity.goHome(false);
		}
	}
}
