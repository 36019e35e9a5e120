/*
 * Launches the system gallery picker for images on external storage when the thread runs.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.provider.MediaStore;

/**
 * 相册选择执行线程: opens the gallery with request code 1078.
 */
class PickPhotoThread extends Thread {

    final BaseActivity activity;

    PickPhotoThread(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The picked image returns to the activity's onActivityResult under this code.
        activity.startActivityForResult(intent, 1078);
    }
}
