/*
 * Thread that prepares an empty JPEG file in the activity's cache directory and launches the
 * camera app to write into it. The file path is stored on the activity before the request is sent,
 * so the result for code 1077 can locate the photo.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

/**
 * 拍摄执行线程
 */
class TakePhotoThread extends Thread {

    final BaseActivity activity;

    TakePhotoThread(BaseActivity activity)
    {
    	this.activity=activity;
    }
    
	@Override
	public void run() {

		// 拍照并保存
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra("android.intent.extra.title", "TakePhoto");
		File file = new File(BaseActivity.cache);
		if (!file.exists()) {
			file.mkdirs();
		}
		// Names the file after the current time in milliseconds, for example cache + 1234567890123
		// + ".jpg", so BaseActivity.cache must end with a path separator.
		String initFilePath = BaseActivity.cache + System.currentTimeMillis() + ".jpg";
		File initFile = new File(initFilePath);
		if (!initFile.exists()) {
			try {
				// A failure to create the file is swallowed, and the camera intent is still sent
				// with its URI.
				initFile.createNewFile();
			} catch (IOException e) {
			}
		}
		activity.initFilePath = initFilePath;
		intent.putExtra("mime_type", "image/jpeg");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(initFile));
		// Request code 1077 identifies this capture when the result returns to the activity.
		activity.startActivityForResult(intent, 1077);
	}
};
