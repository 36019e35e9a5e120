/*
 * Static lookup from WeChat API error codes to Chinese messages, filled once by the static
 * initializer when the class loads. WXEntryActivity looks up SDK response codes here, and
 * GetUserInfoResponse looks up errcode values from the profile reply. A code that is not present
 * makes get return null.
 */
package com.brinelia.wxapi;

import android.support.v4.util.ArrayMap;

public class WxErrorMessages {
	/**
	 * ArrayMap keeps key hashes in a sorted array and finds keys by binary search, which keeps
	 * memory small for a fixed table of this size. Integer keys are autoboxed on both put and get.
	 */
	public static final ArrayMap<Integer, String> errorMessages = new ArrayMap<Integer, String>();

	static {
		// The codes fall into bands by their leading digits, as the messages state: 40xxx are
		// invalid values, 41xxx missing parameters, 42xxx expired credentials, 43xxx a wrong
		// request form, 44xxx empty data and 45xxx exceeded limits. 50001 is an unauthorized
		// interface.
		errorMessages.put(40001, "不合法的调用凭证");
		errorMessages.put(40002, "不合法的grant_type");
		errorMessages.put(40003, "不合法的OpenID");
		errorMessages.put(40004, "不合法的媒体文件类型");
		errorMessages.put(40007, "不合法的media_id");
		errorMessages.put(40008, "不合法的message_type");
		errorMessages.put(40009, "不合法的图片大小");
		errorMessages.put(40010, "不合法的语音大小");
		errorMessages.put(40011, "不合法的视频大小");
		errorMessages.put(40012, "不合法的缩略图大小");
		errorMessages.put(40013, "不合法的AppID");
		errorMessages.put(40014, "不合法的access_token");
		errorMessages.put(40015, "不合法的菜单类型");
		errorMessages.put(40016, "不合法的菜单按钮个数");
		errorMessages.put(40017, "不合法的按钮类型");
		errorMessages.put(40018, "不合法的按钮名称长度");
		errorMessages.put(40019, "不合法的按钮KEY长度");
		errorMessages.put(40020, "不合法的url长度");
		errorMessages.put(40023, "不合法的子菜单按钮个数");
		errorMessages.put(40024, "不合法的子菜单类型");
		errorMessages.put(40025, "不合法的子菜单按钮名称长度");
		errorMessages.put(40026, "不合法的子菜单按钮KEY长度");
		errorMessages.put(40027, "不合法的子菜单按钮url长度");
		// 40029 names an invalid or expired authorization code; the token step shows the server's
		// errmsg instead of this text.
		errorMessages.put(40029, "不合法或已过期的code");
		errorMessages.put(40030, "不合法的refresh_token");
		errorMessages.put(40036, "不合法的template_id长度");
		errorMessages.put(40037, "不合法的template_id");
		errorMessages.put(40039, "不合法的url长度");
		errorMessages.put(40048, "不合法的url域名");
		errorMessages.put(40054, "不合法的子菜单按钮url域名");
		errorMessages.put(40055, "不合法的菜单按钮url域名");
		errorMessages.put(40066, "不合法的url");
		errorMessages.put(41001, "缺失access_token参数");
		errorMessages.put(41002, "缺失appid参数");
		errorMessages.put(41003, "缺失refresh_token参数");
		errorMessages.put(41004, "缺失secret参数");
		errorMessages.put(41005, "缺失二进制媒体文件");
		errorMessages.put(41006, "缺失media_id参数");
		errorMessages.put(41007, "缺失子菜单数据");
		errorMessages.put(41008, "缺失code参数");
		errorMessages.put(41009, "缺失openid参数");
		errorMessages.put(41010, "缺失url参数");
		// 42001 and 42002 report expired access and refresh tokens. Only 40001 triggers the
		// automatic refresh in GetUserInfoResponse.
		errorMessages.put(42001, "access_token超时");
		errorMessages.put(42002, "refresh_token超时");
		errorMessages.put(42003, "code超时");
		errorMessages.put(43001, "需要使用GET方法请求");
		errorMessages.put(43002, "需要使用POST方法请求");
		errorMessages.put(43003, "需要使用HTTPS");
		errorMessages.put(43004, "需要订阅关系");
		errorMessages.put(44001, "空白的二进制数据");
		errorMessages.put(44002, "空白的POST数据");
		errorMessages.put(44003, "空白的news数据");
		errorMessages.put(44004, "空白的内容");
		errorMessages.put(44005, "空白的列表");
		errorMessages.put(45001, "二进制文件超过限制");
		errorMessages.put(45002, "content参数超过限制");
		errorMessages.put(45003, "title参数超过限制");
		errorMessages.put(45004, "description参数超过限制");
		errorMessages.put(45005, "url参数长度超过限制");
		errorMessages.put(45006, "picurl参数超过限制");
		errorMessages.put(45007, "播放时间超过限制（语音为60s最大）");
		errorMessages.put(45008, "article参数超过限制");
		errorMessages.put(45009, "接口调动频率超过限制");
		errorMessages.put(45010, "建立菜单被限制");
		errorMessages.put(45011, "频率限制");
		errorMessages.put(45012, "模板大小超过限制");
		errorMessages.put(45016, "不能修改默认组");
		errorMessages.put(45017, "修改组名过长");
		errorMessages.put(45018, "组数量过多");
		errorMessages.put(50001, "接口未授权");
	}

}
