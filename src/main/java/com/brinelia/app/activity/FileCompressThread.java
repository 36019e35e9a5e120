/*
 * Worker thread that decodes the image at initFilePath within 720 by 1024, compresses it to a
 * timestamped "_c.jpg" in the cache, then signals fileChoseHandler.
 */
package com.brinelia.app.activity;

import android.graphics.Bitmap;

import com.brinelia.utils.BitmapUtils2;

class FileCompressThread extends Thread {
	final BaseActivity activity;

	FileCompressThread(BaseActivity baseActivity) {
		activity = baseActivity;
	}

	@Override
	public void run() {
		Bitmap bitmap = BitmapUtils2.decodeSampledBitmap(
				activity.initFilePath, 720, 1024);
		// Example: a clock value of 12345 gives the cache folder followed by "12345_c.jpg".
		String path = BaseActivity.cache + System.currentTimeMillis()
				+ "_c.jpg";
		BitmapUtils2.compressAndSave(bitmap, 50, 200, path);
		// Set before the 1080 message so the handler reads the new path.
		activity.saveFilePath = path;
		activity.fileChoseHandler.sendEmptyMessage(1080);
	}
}
