package com.brinelia.utils;

import com.alibaba.fastjson.JSONObject;

/**
 * Builds the JSON text handed back to page callbacks: {"status":code,"data":value}.
 */
public class JsonUtils {

	/**
	 * value may be a string or a bean; a bean is written as a nested object.
	 */
	public static String buildJsonResult(int status, Object value) {
		JSONObject result = new JSONObject();
		result.put("status", status);
		result.put("data", value);
		return result.toJSONString();
	}
}
