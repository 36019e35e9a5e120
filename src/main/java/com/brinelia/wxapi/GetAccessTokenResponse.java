/*
 * First step after the WeChat authorization code arrives: it decodes the token reply, stores it in
 * activity.accessTokenModel and requests the user profile, with getWxUserInfoResponse as the next
 * handler. Every error path shows a toast, dismisses the loading dialog and finishes the activity
 * itself, because onFinish here does not dismiss it.
 */
package com.brinelia.wxapi;

import com.alibaba.fastjson.JSONObject;
import com.brinelia.h.net.ResponseHandler;
import com.brinelia.app.api.address.SystemApi;
import com.brinelia.utils.StringUtils;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

/**
 * 获取微信accessToken
 *
 */
class GetAccessTokenResponse extends ResponseHandler {
	final WXEntryActivity activity;

	GetAccessTokenResponse(WXEntryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		super.onSuccess(statusCode, headers, responseBody);
		String content = null;
		try {
			content = responseBody == null ? null : new String(responseBody, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if (StringUtils.isEmpty(content)) {
			activity.showToast("请求出错，请重试！");
			activity.dismissLoadingDialog();
			activity.finishs();
			return;
		}
		// A substring test on the raw text picks the error case. Any reply containing errcode
		// anywhere, even inside a value, is treated as an error, and its errmsg is shown.
		if (content.contains("errcode")) {
			JSONObject data = JSONObject.parseObject(content);
			String errmessage = (String) data.get("errmsg");
			activity.showToast(errmessage + "");
			activity.dismissLoadingDialog();
			activity.finishs();
		} else {
			// The token has to be stored before the profile request, because a later 40001 reply
			// in GetUserInfoResponse reads its refresh token from this model.
			activity.accessTokenModel = JSONObject.parseObject(content, AccessToken.class);
			if (activity.accessTokenModel != null) {
				SystemApi.getWechatUserInfo(activity.accessTokenModel.getAccess_token(),
						activity.accessTokenModel.getOpenid(), activity.getWxUserInfoResponse);
			} else {
				activity.showToast("请求微信异常");
				activity.dismissLoadingDialog();
				activity.finishs();
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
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
