package com.brinelia.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 字符串工具类
 */
public class StringUtils {

	/**
	 * True for null or "". A string of spaces is not empty; see isBlank.
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * True for null, "" or a string of whitespace only.
	 */
	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * True when the string holds at least one non-whitespace character.
	 */
	public static boolean hasText(String str) {
		return !isBlank(str);
	}

	/**
	 * Reads the stream to its end as UTF-8. The stream is left open for the caller to close.
	 */
	public static String streamToString(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		return out.toString("UTF-8");
	}

	public static String inputStreamToString(InputStream in) throws IOException {
		return streamToString(in);
	}
}
