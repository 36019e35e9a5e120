/*
 * Runs as a thread that opens the system image picker from the given fragment, which then receives
 * the chosen image in its result callback under request code 1078.
 */
package com.brinelia.app.fragment;

import android.content.Intent;
import android.provider.MediaStore;

/**
 * Opens the gallery for the fragment with request code 1078.
 */
class PickPhotoThread extends Thread {

    final BaseFragment fragment;

    PickPhotoThread(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        this.fragment.startActivityForResult(intent, 1078);
    }
}
