/*
 * Thread that prepares a timestamped JPEG file in the fragment's cache directory and records its
 * path in initFilePath. It then starts the camera capture intent with that file as output, using
 * request code 1077 for the result.
 */
package com.brinelia.app.fragment;

import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

class TakePhotoThread extends Thread {

    final BaseFragment fragment;

    TakePhotoThread(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Intent localIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        localIntent.putExtra("android.intent.extra.title", "TakePhoto");
        File localFile = new File(fragment.cache);
        // The cache directory is created when missing, so the photo file can be created inside it.
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        String str = fragment.cache + System.currentTimeMillis() + ".jpg";
        localFile = new File(str);
        if (!localFile.exists()) {
            try {
                // If creating the file throws, the exception is swallowed; the path is still
                // recorded and handed to the camera.
                localFile.createNewFile();
            } catch (IOException localIOException) {
            }
        }
        // initFilePath is the path SaveBitmapThread later decodes and recompresses.
        this.fragment.initFilePath = str;
        localIntent.putExtra("mime_type", "image/jpeg");
        localIntent.putExtra("output", Uri.fromFile(localFile));
        this.fragment.startActivityForResult(localIntent, 1077);
    }
}
