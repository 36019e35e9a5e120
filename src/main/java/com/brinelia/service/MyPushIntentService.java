/*
 * Receives push messages through the Umeng intent service. It parses the "body" extra into a
 * UMessage, logs its fields and reads a "url" field from the custom JSON payload. A non-empty url
 * plays the bundled order_alert.mp3 asset once, and the player releases itself when playback
 * completes. Any parsing error, such as a missing body, custom data that is not a JSON object or
 * an absent url key, is logged by its message and ends handling.
 */
package com.brinelia.service;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;

import com.brinelia.utils.LogUtils;
import com.brinelia.utils.StringUtils;
import com.umeng.message.UmengBaseIntentService;

import java.io.IOException;

import org.json.JSONObject;

public class MyPushIntentService extends UmengBaseIntentService {
    private static final String logTag = MyPushIntentService.class.getName();

    @Override
    protected void onMessage(Context context, Intent intent) {
        super.onMessage(context, intent);
        try {
            String message = intent.getStringExtra("body");
            com.umeng.message.entity.UMessage msg = new com.umeng.message.entity.UMessage(new JSONObject(message));
            LogUtils.debug(logTag, "message=" + message);

            LogUtils.debug(logTag, "custom=" + msg.custom);
            LogUtils.debug(logTag, "title=" + msg.title);
            LogUtils.debug(logTag, "text=" + msg.text);
            // msg.custom must itself be JSON object text. getString throws when "url" is absent,
            // so such messages never reach the sound.
            JSONObject object = new JSONObject(msg.custom);
            String url = object.getString("url");
            LogUtils.debug(logTag, object.toString());
            // 有链接时播放提示音
            if (!StringUtils.isEmpty(url)) {
                AssetManager assetManager = getAssets();
                try {
                    // openFd works only on assets stored uncompressed in the package; otherwise it
                    // throws and the error is logged.
                    AssetFileDescriptor assetFileDescriptor = assetManager.openFd("order_alert.mp3");
                    MediaPlayer player = new MediaPlayer();
                    try {
                        player.setDataSource(assetFileDescriptor.getFileDescriptor(),
                                assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                    } finally {
                        // The descriptor is closed in finally, even when setDataSource throws.
                        assetFileDescriptor.close();
                    }
                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                    player.prepare();
                    player.start();
                } catch (IOException e) {
                    e.printStackTrace();
                    LogUtils.error(logTag, e.getMessage());
                }
            }


        } catch (Exception e) {
            LogUtils.error(logTag, e.getMessage());
        }


    }
}
