/*
 * Broadcast receiver whose onReceive does nothing with any intent it is given.
 */
package com.brinelia.h.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LeanCloudPushReceiver extends BroadcastReceiver{
    private String tag = LeanCloudPushReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
