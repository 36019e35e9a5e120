package com.brinelia.utils;

import com.alibaba.fastjson.JSON;

/**
 * fastjson 解析封装
 */
public class JSONUtils {

	/**
	 * Parses JSON text into the given class. Null for empty text.
	 */
	public static <T> T getObject(String json, Class<T> clazz) {
		return JSON.parseObject(json, clazz);
	}
}
