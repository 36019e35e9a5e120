/*
 * Passes a click on to onThrottledClick only if more than 1000 ms have passed since the last
 * accepted click. For example, clicks at 5000, 5800 and 6001 ms run the first and the third.
 */
package com.brinelia.app.weight;

import android.view.View;

import java.util.Calendar;

public abstract class DebouncedClickListener implements View.OnClickListener {

	private long lastClickTime = 0L;

	protected abstract void onThrottledClick(View v);

	@Override
	public void onClick(View v) {
		long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
		final int interval = 1000;

		if (currentTimeMillis - lastClickTime > interval) {
			lastClickTime = currentTimeMillis;
			onThrottledClick(v);
		}
	}
}
