/*
 * Drives the web page's photo upload through message codes sent to this handler. 1077 starts a
 * TakePhotoThread, 1078 starts a PickPhotoThread, and 1079 calls the activity's compressPicture.
 * 1080 delivers the file at saveFilePath to the pending file-chooser callback and clears
 * isChosing. Any other code is ignored.
 */
package com.brinelia.app.activity;

import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import java.io.File;

class FileChooserHandler extends Handler {
    final BaseActivity activity;

    FileChooserHandler(BaseActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1080:
                // hand the saved picture back to the web page's file chooser
                if (Build.VERSION.SDK_INT < 21) {
                    Uri uri = Uri.fromFile(new File(this.activity.saveFilePath));
                    this.activity.uploadMsg.onReceiveValue(uri);
                    this.activity.isChosing = false;
                    return;
                }
                // From API 21 the chooser callback takes an array, so the single file is wrapped
                // in a one-element Uri array and sent through uploadMsgs instead of uploadMsg.
                Uri[] uris = new Uri[]{Uri.fromFile(new File(this.activity.saveFilePath))};
                this.activity.uploadMsgs.onReceiveValue(uris);
                this.activity.isChosing = false;
                return;
            case 1078:
                new PickPhotoThread(this.activity).start();
                return;
            case 1079:
                this.activity.compressPicture();
                return;
            case 1077:
                new TakePhotoThread(this.activity).start();
                return;
            default:
                return;
        }
    }
}
