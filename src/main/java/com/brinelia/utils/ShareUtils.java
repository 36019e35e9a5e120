/*
 * Wraps WeChat and Tencent QQ SDK calls for sharing a link. shareWebpageToWeChat builds a webpage
 * message with the app icon as thumbnail and sends it to a chat or the timeline. shareNewsToQq
 * posts through Qzone with an image list, and shareAppToQq shares to QQ with a single image URL
 * and an app name. Both QQ methods cast the Context to Activity, so they need an Activity.
 */
package com.brinelia.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.brinelia.app.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

public class ShareUtils {

	/**
	 * 微信消息类型
	 */
	public static final int WECHAT_SCENE_SESSION  = 0;   // 聊天界面
	public static final int WECHAT_SCENE_TIME_LINE = 1;   // 朋友圈

	public static void shareWebpageToWeChat(final int wechatType, String title,
			String description,
			String url,
			Context context,
			IWXAPI wxApi) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = description;
		Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
		msg.setThumbImage(thumb);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds gives each request its own transaction id.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		// Only WECHAT_SCENE_SESSION selects a chat; any other value, not just 1, goes to the
		// timeline.
		req.scene = wechatType == WECHAT_SCENE_SESSION ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
		wxApi.sendReq(req);
	}

	public static void shareNewsToQq(
			String title,
			String desc,
			String targetUrl,
			String imageUrl,
			Tencent tencent,
			Context context,
			IUiListener listener) {
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", title);// 标题
		params.putString("summary", desc);// 摘要
		params.putString("targetUrl", targetUrl);// 内容地址
		// Here the image goes in as a one-element string list, whereas shareAppToQq passes a plain
		// string. An empty URL leaves the key out.
		if (!StringUtils.isEmpty(imageUrl)) {
			ArrayList<String> imageUrls = new ArrayList<String>();
			imageUrls.add(imageUrl);
			params.putStringArrayList("imageUrl", imageUrls);// 网络图片地址
		}
		// Despite the method name, this posts through shareToQzone.
		tencent.shareToQzone((Activity) context, params, listener);
	}

	public static void shareAppToQq(
			String title,
			String desc,
			String targetUrl,
			String imageUrl,
			String appName,
			Tencent tencent,
			Context context,
			IUiListener listener) {
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", title);// 标题
		params.putString("summary", desc);// 摘要
		params.putString("targetUrl", targetUrl);// 内容地址
		if (!StringUtils.isEmpty(imageUrl)) {
			params.putString("imageUrl", imageUrl);// 网络图片地址
		}
		params.putString("appName", appName);// 应用名称
		tencent.shareToQQ((Activity) context, params, listener);
	}
	
}
