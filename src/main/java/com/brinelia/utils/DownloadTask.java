/*
 * Downloads the update APK on a background thread, reading and writing UpdateManager's
 * package-visible fields and reporting to the UI through its handler. It builds a timestamped file
 * name and streams the response into a .tmp file under external storage. When the stream ends, it
 * renames that file to the .apk name. Message codes: 0 when no save path is set, 1 after each read
 * for progress, 2 after a successful rename, and 3 with the exception as obj on any failure.
 */
package com.brinelia.utils;

import android.os.Environment;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

class DownloadTask implements Runnable {
	private final UpdateManager manager;

	DownloadTask(UpdateManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		try {
			// The second-resolution timestamp keeps each run's file names apart; if the .apk name
			// already exists, the branch below installs that file instead of downloading.
			SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
			String date = sDateFormat.format(new Date());

			String fileName = manager.appName + manager.versionName + date + ".apk";
			String tempFileName = manager.appName + manager.versionName + date + ".tmp";
			// Paths are only set when external storage is mounted; otherwise apkPath keeps its
			// previous value, which on a first run is the initial empty string, and the task sends
			// message 0.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				manager.saveDir = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + "/huigujia/Update/";
				File dir = new File(manager.saveDir);
				if (!dir.exists()) {
					dir.mkdirs();
				}

				manager.apkPath = manager.saveDir + fileName;
				manager.tempFilePath = manager.saveDir + tempFileName;
			}

			if (!(manager.apkPath == null || manager.apkPath == "")) {
				File apkfile = new File(manager.apkPath);
				// An APK already at this path is installed directly, with no download.
				if (!apkfile.exists()) {
					File tmpFile = new File(manager.tempFilePath);
					FileOutputStream fos = new FileOutputStream(tmpFile);
					InputStream is = null;
					try {
					URL url = new URL(manager.downloadUrl);
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					conn.connect();
					int length = conn.getContentLength();
					is = conn.getInputStream();

					DecimalFormat df = new DecimalFormat("0.00");
					// Sizes are shown in megabytes with two decimals, e.g. a length of 5,242,880
					// bytes gives 5.00MB.
					manager.totalSizeText = (new StringBuilder(String.valueOf(df.format((float) length / 1024 / 1024))))
							.append("MB").toString();
					int count = 0;
					byte buf[] = new byte[1024];
					// Each pass reads up to 1024 bytes, updates the size text and percentage, and
					// posts message 1; the loop ends at end of stream, or when cancelled is true
					// after a pass.
					do {
						int numread = is.read(buf);
						count += numread;
						manager.downloadedSizeText = (new StringBuilder(String.valueOf(df.format((float) count / 1024 / 1024))))
								.append("MB").toString();
						// Integer percentage, e.g. 524,288 of 2,097,152 bytes gives 0.25 × 100 =
						// 25.
						manager.progress = (int) (((float) count / length) * 100);
						manager.handler.sendEmptyMessage(1);
						if (numread > 0) {
							fos.write(buf, 0, numread);
						} else {
							// At end of stream the finished .tmp file takes the .apk name; message
							// 2 asks the UI thread to install it, and nothing is sent if the
							// rename fails.
							boolean result = tmpFile.renameTo(apkfile);
							if (result) {
								manager.handler.sendEmptyMessage(2);
							}
							break;
						}
					} while (!manager.cancelled);
					} finally {
					// 可防止用户点击取消之后下载文件未被删除
					FileUtils.deleteFile(manager.tempFilePath);
					// The nested finally closes the input stream even if closing the output stream
					// throws.
					try {
						fos.close();
					} finally {
						if (is != null) {
							is.close();
						}
					}
					}
				} else {
					manager.progressDialog.dismiss();
					manager.installApk();
				}
			} else {
				// Message 0: no save path, so the UI reports that the storage card is not mounted.
				manager.handler.sendEmptyMessage(0);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			// Failures reach the UI as message 3 carrying the exception, where the callback's
			// onError runs and the exception text is shown.
			Message msg = new Message();
			msg.what = 3;
			msg.obj = e;
			manager.handler.sendMessage(msg);
		} catch (IOException e) {
			e.printStackTrace();
			Message msg = new Message();
			msg.what = 3;
			msg.obj = e;
			manager.handler.sendMessage(msg);
		} catch (Exception e) {
			// Any other exception takes the same path, without a printed stack trace.
			Message msg = new Message();
			msg.what = 3;
			msg.obj = e;
			manager.handler.sendMessage(msg);
		}
	}
}
