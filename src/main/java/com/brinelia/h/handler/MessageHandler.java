package com.brinelia.h.handler;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;

import com.brinelia.app.Hgj;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

public class MessageHandler extends UmengMessageHandler{
    @Override
    public void dealWithCustomMessage(final Context context, final UMessage msg) {
        super.dealWithCustomMessage(context,msg);
        try {
            // If the UI helper fails, the error is swallowed so the push is still handled and its
            // click tracked.
            Hgj.getInstance().getUiHelper().notifyAlert(false);
        }catch (Exception e){

        }
        // Click tracking is posted to the calling thread's looper instead of running inline.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                UTrack.getInstance(Hgj.getInstance()).trackMsgClick(msg);
            }
        });
    }

    @Override
    public Notification getNotification(Context context, UMessage msg) {
        Notification notification = super.getNotification(context,msg);
        try {
            // A failure while showing the alert must not stop the notification from being
            // returned.
            Hgj.getInstance().getUiHelper().notifyAlert(true);
        }catch (Exception e){

        }
        return notification;
    }
}
