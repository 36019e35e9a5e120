/*
 * Runs once a second on SecurityCheckActivity's mHandler. Each run lowers timerNumIndex and shows
 * the remaining seconds on the send button.
 */
package com.brinelia.app.activity;

/**
 * 短信验证倒计时
 */
class SecurityCountdownTask implements Runnable {
    final SecurityCheckActivity activity;

    SecurityCountdownTask(SecurityCheckActivity paramSecurityCheckActivity) {
        this.activity = paramSecurityCheckActivity;
    }

    @Override
    public void run() {
        // Starting from 2, the button shows 1 and then 0. The next run re-enables it, resets the
        // counter to timerNum and removes pending posts.
        if (activity.timerNumIndex != 0) {
            activity.timerNumIndex -= 1;
            activity.btn_send_code.setText((activity.timerNumIndex) + "秒后重新获取");
            activity.mHandler.postDelayed(activity.timerRunnable, 1000L);
        } else {
            activity.enableSendButton();
            activity.timerNumIndex = activity.timerNum;
            activity.mHandler.removeCallbacks(activity.timerRunnable);
        }
    }
}
