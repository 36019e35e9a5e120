package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for UMeng push's click tracker. Nothing is sent: the ids of the messages the app reports
 * as clicked are kept in {@link #clicked} and logged.
 */
public class UTrack {
    private static UTrack instance;

    public final List<String> clicked = Collections.synchronizedList(new ArrayList<String>());

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) {
            instance = new UTrack();
        }
        return instance;
    }

    public void trackMsgClick(UMessage msg) {
        clicked.add(msg.msg_id);
        Log.d("UTrack", "message clicked " + msg.msg_id);
    }
}
