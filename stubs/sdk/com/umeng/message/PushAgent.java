package com.umeng.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.message.entity.UMessage;

/**
 * Stand-in for UMeng push's agent. No push service is reached: messages come in through
 * {@link #dispatch(UMessage)}, which delivers them on the main Looper to the registered handler the
 * way the real service does (custom messages to dealWithCustomMessage, others through
 * getNotification to the notification manager). Messages are dropped while push is not enabled.
 */
public class PushAgent {
    private static final String TAG = "PushAgent";
    private static PushAgent instance;

    private Context context;
    private UmengMessageHandler messageHandler;
    private boolean enabled;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void enable() {
        enabled = true;
        Log.d(TAG, "push enabled (no push service is reached)");
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        this.messageHandler = handler;
    }

    /** Delivers one incoming message to the registered handler on the main Looper. */
    public void dispatch(final UMessage msg) {
        if (!enabled || messageHandler == null) {
            Log.w(TAG, "message " + msg.msg_id + " dropped: push not enabled or no handler");
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if ("custom".equals(msg.display_type)) {
                    messageHandler.dealWithCustomMessage(context, msg);
                    return;
                }
                Notification notification = messageHandler.getNotification(context, msg);
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(new NotificationChannel(UmengMessageHandler.CHANNEL_ID, "Push",
                        NotificationManager.IMPORTANCE_DEFAULT));
                manager.notify(msg.msg_id, 0, notification);
            }
        });
    }
}
