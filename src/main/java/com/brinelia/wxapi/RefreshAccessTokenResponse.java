/*
 * Handles the token-refresh reply requested by GetUserInfoResponse after a 40001 error. If the
 * JSON holds both access_token and openid, it requests the user profile again with the same
 * getWxUserInfoResponse handler. Otherwise it shows a toast, dismisses the loading dialog and
 * finishes the activity. The refreshed values are used directly and are not written back to
 * accessTokenModel.
 */
package com.brinelia.wxapi;

import com.alibaba.fastjson.JSONObject;
import com.brinelia.h.net.ResponseHandler;
import com.brinelia.app.api.address.SystemApi;
import com.brinelia.utils.StringUtils;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

class RefreshAccessTokenResponse extends ResponseHandler {
	final WXEntryActivity activity ;
	
	RefreshAccessTokenResponse(WXEntryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		super.onSuccess(statusCode, headers, responseBody);
		String content = null;
		try {
			content = responseBody == null ? null : new String(responseBody,"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if (StringUtils.isEmpty(content)) {
			activity.showToast( "请求出错，请重试！");
			activity.dismissLoadingDialog();
			activity.finishs();
			return;
		}
		// Uses the same substring test on errcode as the first token step, and the server's errmsg
		// becomes the toast.
		if (content.contains("errcode")) {
			JSONObject data = JSONObject.parseObject(content);
			String errmessage = (String) data.get("errmsg");
			activity.showToast(errmessage + "");
			activity.dismissLoadingDialog();
			activity.finishs();
		} else {
			// The body is parsed once for each field. A missing key gives null, which fails the
			// emptiness test below.
			String accessToken = (String) JSONObject.parseObject(content).get("access_token");
			String openid = (String) JSONObject.parseObject(content).get("openid");
			if (StringUtils.isEmpty(accessToken)||StringUtils.isEmpty(openid)) {
				activity.showToast("请求微信异常");
				activity.dismissLoadingDialog();
				activity.finishs();
			} else {
				SystemApi.getWechatUserInfo(accessToken,openid, activity.getWxUserInfoResponse);
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		super.onFailure(statusCode, headers, responseBody, error);
		activity.showToast("请求出现错误");
		activity.dismissLoadingDialog();
		activity.finishs();
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}
}
