/*
 * Timer task that, when the timer fires, starts the given intent as a service through
 * TimerAutoLoginService.
 */
package com.brinelia.service;

import android.content.Intent;

import java.util.TimerTask;

class DelayedStartTask extends TimerTask {
    final TimerAutoLoginService service;
    final Intent intent;

    DelayedStartTask(TimerAutoLoginService service, Intent intent) {
        this.service = service;
        this.intent = intent;
    }

    @Override
    public void run() {
        service.startService(intent);
    }
}
