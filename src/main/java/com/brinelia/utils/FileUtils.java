package com.brinelia.utils;

import android.content.Context;

import com.brinelia.app.Hgj;

import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 文件及尺寸换算工具类
 */
public class FileUtils {

	/**
	 * dp to px, rounded to the nearest pixel.
	 */
	public static int dp2px(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	public static int dip2px(Context context, float dp) {
		return dp2px(context, dp);
	}

	/**
	 * sp to px, rounded to the nearest pixel.
	 */
	public static int sp2px(Context context, float sp) {
		float scale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (sp * scale + 0.5f);
	}

	public static boolean fileExists(String path) {
		return path != null && new File(path).exists();
	}

	/**
	 * Deletes the file if it is there.
	 */
	public static void deleteFile(String path) {
		if (path == null) {
			return;
		}
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * Serializes the object into the app's private file named key, replacing what was there.
	 * Failures are only logged.
	 */
	public static void saveObject(Serializable object, String key) {
		ObjectOutputStream out = null;
		try {
			out = new ObjectOutputStream(Hgj.getInstance().openFileOutput(key, Context.MODE_PRIVATE));
			out.writeObject(object);
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Reads back what saveObject stored under key. Null when there is no such file or it can't be
	 * read.
	 */
	public static Object readObject(String key) {
		File file = Hgj.getInstance().getFileStreamPath(key);
		if (!file.exists()) {
			return null;
		}
		ObjectInputStream in = null;
		try {
			in = new ObjectInputStream(Hgj.getInstance().openFileInput(key));
			return in.readObject();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
