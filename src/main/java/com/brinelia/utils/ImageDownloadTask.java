/*
 * Downloads one image URL on a background thread into a Download folder on external storage and
 * reports the outcome as a toast. doInBackground delegates to downloadImage, which returns a
 * message string for both success and failure; onPostExecute shows that message on the top
 * activity. The URL comes from the constructor, and arguments passed to execute are not read. On
 * success the saved file is broadcast to the media scanner.
 */
package com.brinelia.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.webkit.CookieManager;

import com.brinelia.app.ActivityStack;
import com.brinelia.app.AddressManager;
import com.brinelia.app.Hgj;
import com.brinelia.app.activity.BaseActivity;
import com.brinelia.h.net.CommonParams;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

/**
 * 图片下载并保存
 */
public class ImageDownloadTask extends AsyncTask<String, Float, String> {
	/**
	 * Used for the file suffix, the request itself and the cookie lookup.
	 */
	private String url = "";

	public ImageDownloadTask(String url){
		this.url = url;
	}
	
	private static void scanMediaFile(Context context, File photo) {
	    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
	    Uri contentUri = Uri.fromFile(photo);
	    mediaScanIntent.setData(contentUri);
	    context.sendBroadcast(mediaScanIntent);
	}

	/**
	 * Close errors are ignored, so cleanup in finally cannot replace the result message.
	 */
	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException ignored) {
			}
		}
	}
	
	/**
	 * 下载图片并保存
	 */
	protected String downloadImage(String... args) {
		final String SAVE_FOLDER_NAME = "Download";
		String error = "";
		InputStream inputStream = null;
		FileOutputStream outputStream = null;
		HttpURLConnection conn = null;
		try {
			String storage = Environment.getExternalStorageDirectory().toString();
			File folder = new File(storage + "/" + SAVE_FOLDER_NAME);
			if (!folder.exists()) {
				folder.mkdirs();
			}
			// The suffix is everything from the last dot. A URL whose text after the last dot is
			// not a listed extension is saved as .png. A URL with no dot gives -1, and substring
			// then throws, which the catch turns into a failure message.
			int lastIndex = url.lastIndexOf(".");
			String suffix = url.substring(lastIndex);
			if (!suffix.equals(".bmp")
					&& !suffix.equals(".jpg")
					&& !suffix.equals(".gif")
					&& !suffix.equals(".png")
					&& !suffix.equals(".jpeg")
					&& !suffix.equals(".webp")) {
				suffix = ".png";
			}
			// The file name is the current time in milliseconds plus the suffix.
			String savedPath = storage + "/" + SAVE_FOLDER_NAME + "/" + new Date().getTime() + suffix;
			File imageFile = new File(savedPath);
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestProperty("User-Agent", CommonParams.userAgent(Hgj.getInstance()));
			// Asking for identity encoding means the stream is raw image bytes and can be written
			// to disk as-is.
			conn.setRequestProperty("Accept-Encoding", "identity");
			conn.setRequestProperty("Accept-Language", "zh-CN,en-US;q=0.8");
			conn.setRequestProperty("Accept", "image/webp,*/*;q=0.8");
			// WebView cookies for this URL are forwarded with the request.
			conn.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(url));
			conn.setRequestMethod("GET");
			// Only the connect timeout is set; reads use the default.
			conn.setConnectTimeout(20000);
			// Any status other than 200 is thrown as an IOException and so ends in the failure
			// message.
			if (conn.getResponseCode() == 200) {
				inputStream = conn.getInputStream();
			} else {
				throw new IOException("HTTP " + conn.getResponseCode());
			}

			byte[] buffer = new byte[4096];
			int n = 0;
			outputStream = new FileOutputStream(imageFile);
			while (-1 != (n = inputStream.read(buffer))) {
			    outputStream.write(buffer, 0, n);
			}
			// Closing here flushes the file before the success message; the second close in
			// finally has no further effect.
			outputStream.close();
			error = "图片已保存至：" + imageFile.getAbsolutePath();
			// The scan broadcast needs a Context, which is taken from the top activity of
			// ActivityStack.
			scanMediaFile(ActivityStack.getInstance().getTopActivity().getApplicationContext(), imageFile);
		} catch (Exception e) {
			error = "保存失败！" + e.getLocalizedMessage();
		} finally {
			closeQuietly(outputStream);
			closeQuietly(inputStream);
			if (conn != null) {
				conn.disconnect();
			}
		}
		return error;
	}

	/**
	 * Called from onPostExecute on the UI thread; the top activity must be a BaseActivity.
	 */
	protected void showResultToast(String result) {
		((BaseActivity) ActivityStack.getInstance().getTopActivity()).showToastDefult(result);
	}

	// 这里是开启一个异步线程，来执行doInBackground()方法的。
	@Override
	protected String doInBackground(String... params) {
		return downloadImage(params);
	}

	/**
	 * 此方法在ui线程中执行，一般用来显示任务执行的结果
	 */
	@Override
	protected void onPostExecute(String result) {
		showResultToast(result);
	}
}
