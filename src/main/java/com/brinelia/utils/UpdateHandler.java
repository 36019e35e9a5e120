/*
 * Turns DownloadTask's message codes into UI actions on the thread whose looper the handler was
 * bound to: 0 shows a storage toast, 1 moves the progress bar, 2 installs the APK, and 3 calls the
 * error callback and shows the exception.
 */
package com.brinelia.utils;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class UpdateHandler extends Handler {
	private final UpdateManager updater;

	UpdateHandler(UpdateManager updater) {
		this.updater = updater;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			updater.progressDialog.dismiss();
			Toast.makeText(updater.context, "无法下载安装文件，请检查SD卡是否挂载", 0).show();
			break;
		case 1:
			updater.progressBar.setProgress(updater.progress);
			break;
		case 2:
			updater.progressDialog.dismiss();
			updater.installApk();
			break;
		case 3:
			updater.progressDialog.dismiss();
			Exception e = (Exception) msg.obj;
			updater.callback.onError();
			Toast.makeText(updater.context, e.toString(), 0).show();
			break;
		}
	}
}
