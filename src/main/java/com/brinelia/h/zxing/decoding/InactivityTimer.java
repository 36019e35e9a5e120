/*
 * Main-thread countdown that finishes the activity after 300000 ms with no call to onActivity. At
 * most one finish is pending, because every reschedule first removes the earlier post. shutdown
 * stops all later rescheduling.
 */
package com.brinelia.h.zxing.decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 扫码页面 5 分钟没有扫到任何码就关闭，省电
 */
public final class InactivityTimer {

	private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable finisher;
	private boolean shutdown;

	public InactivityTimer(Activity activity) {
		finisher = new FinishRunnable(activity);
		// Timing starts as soon as the timer is built.
		onActivity();
	}

	/**
	 * 有动静（扫到码），重新计时
	 */
	public void onActivity() {
		cancel();
		if (!shutdown) {
			handler.postDelayed(finisher, INACTIVITY_DELAY_MS);
		}
	}

	public void cancel() {
		handler.removeCallbacks(finisher);
	}

	/**
	 * 停止计时，之后 onActivity 也不再计时
	 */
	public void shutdown() {
		// The flag is set before cancel, so a later onActivity cannot post again.
		shutdown = true;
		cancel();
	}

	private static final class FinishRunnable implements Runnable {
		private final Activity activity;

		FinishRunnable(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			activity.finish();
		}
	}
}
