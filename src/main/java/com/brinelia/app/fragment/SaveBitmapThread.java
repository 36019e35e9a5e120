/*
 * Background thread that downsamples the image at the fragment's initFilePath to 720 by 1024. It
 * recompresses the result into a new timestamped file in the cache directory, records that path
 * and notifies the fragment's file-chooser handler.
 */
package com.brinelia.app.fragment;

import android.graphics.Bitmap;

import com.brinelia.utils.BitmapUtils2;

class SaveBitmapThread extends Thread {

    final BaseFragment fragment;

    SaveBitmapThread(BaseFragment paramBaseFragment) {
        this.fragment = paramBaseFragment;
    }

    @Override
    public void run() {
        Bitmap localBitmap = BitmapUtils2.decodeSampledBitmap(this.fragment.initFilePath, 720, 1024);
        String fileName = BaseFragment.cache + System.currentTimeMillis() + "_c.jpg";
        BitmapUtils2.compressAndSave(localBitmap, 50, 200, fileName);
        // The path is stored before message 1080 is sent, so the handler can read saveFilePath
        // when the message arrives.
        this.fragment.saveFilePath = fileName;
        this.fragment.fileChoseHandler.sendEmptyMessage(1080);
    }
}
