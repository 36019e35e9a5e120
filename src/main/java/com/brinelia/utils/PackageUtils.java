package com.brinelia.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 安装包信息
 */
public class PackageUtils {

	/**
	 * Reads the package info of an apk file that is not installed. Null when the file is not a
	 * readable apk.
	 */
	public static PackageInfo getApkInfo(Context context, String apkPath) {
		PackageManager pm = context.getPackageManager();
		return pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
	}
}
