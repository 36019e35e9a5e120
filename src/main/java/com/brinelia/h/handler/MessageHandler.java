/*
 * Customizes Umeng push handling. Custom messages clear the in-app alert, pass the raw message
 * body to the push service and record a click. Notification messages raise the alert and get a tap
 * action that opens the main screen with the message's url and text.
 */
package com.brinelia.h.handler;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.brinelia.app.Hgj;
import com.brinelia.app.activity.NewMainActivity;
import com.brinelia.service.MyPushIntentService;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageHandler extends UmengMessageHandler{
    @Override
    public void dealWithCustomMessage(final Context context, final UMessage msg) {
        super.dealWithCustomMessage(context,msg);
        // Any exception from the UI helper is ignored, so an alert failure never stops the message
        // from being processed.
        try {
            Hgj.getInstance().getUiHelper().notifyAlert(false);
        }catch (Exception e){

        }
        // The push service plays the order alert for a message that carries a link.
        context.startService(new Intent(context, MyPushIntentService.class).putExtra("body", msg.getRaw().toString()));
        // The no-argument Handler binds to the calling thread's Looper, so click tracking runs
        // later on that thread, after this callback returns.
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
            // Marks the alert as shown; any failure is ignored so the notification is still built
            // and returned.
            Hgj.getInstance().getUiHelper().notifyAlert(true);
        }catch (Exception e){

        }
        // Tapping the notification opens the main screen, which opens the message's link.
        String url = "";
        // The url stays empty when custom is not valid JSON, and optString also gives an empty
        // string when the key is absent.
        try {
            url = new JSONObject(msg.custom).optString("url");
        } catch (JSONException e) {
        }
        // Using the message id's hash as request code gives each message its own PendingIntent.
        // FLAG_UPDATE_CURRENT refreshes the extras when the same code comes back, and
        // FLAG_IMMUTABLE keeps other apps from changing the intent.
        notification.contentIntent = PendingIntent.getActivity(context, msg.msg_id.hashCode(), new Intent(context, NewMainActivity.class)
                .putExtra("isPushAction", true).putExtra("url", url).putExtra("message", msg.text)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return notification;
    }
}
