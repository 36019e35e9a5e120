/*
 * Dispatches numeric messages posted to a BaseFragment. Codes 1077 and 1078 start the photo
 * threads, and 1079 compresses the picture. Code 1080 passes a URI built from the fragment's
 * saveFilePath to its upload callback.
 */
package com.brinelia.app.fragment;

import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import java.io.File;

class BaseFragmentHandler extends Handler {
    final BaseFragment     fragment;

    BaseFragmentHandler(BaseFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(final Message message) {
        super.handleMessage(message);
        // Unknown codes return at once. Only 1080 falls out of the switch and reaches the callback
        // code below.
        switch (message.what) {
            default:
                return;
            case 1077: {
                new TakePhotoThread(this.fragment).start();
                return;
            }
            case 1078: {
                new PickPhotoThread(this.fragment).start();
                return;
            }
            case 1079: {
                this.fragment.compressPicture();
                return;
            }
            case 1080:
        }
        // Below API 21 the single-URI callback uploadMsg gets the file URI. From 21 on, uploadMsgs
        // gets an array holding that one URI. Both paths clear isChosing afterwards.
        if (Build.VERSION.SDK_INT < 21) {
            this.fragment.uploadMsg.onReceiveValue(Uri.fromFile(new File(this.fragment.saveFilePath)));
            this.fragment.isChosing = false;
            return;
        }
        this.fragment.uploadMsgs.onReceiveValue(new Uri[]{Uri.fromFile(new File(this.fragment.saveFilePath))});
        this.fragment.isChosing = false;
    }
}
