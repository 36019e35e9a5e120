/*
 * Processes the WeChat profile reply and picks the next step. An errcode of 40001 triggers one
 * token refresh, and other positive codes are shown using WxErrorMessages. A parsed profile is
 * sent to the server for binding through bindWeixinResponse, or it is handed to
 * WXEntryActivity.wxBandHandler when that is set. activity.errorTime limits the refresh to one
 * attempt, because RefreshAccessTokenResponse routes its result back into this handler.
 */
package com.brinelia.wxapi;

import com.alibaba.fastjson.JSONObject;
import com.brinelia.app.bean.WechatUser;
import com.brinelia.h.net.ResponseHandler;
import com.brinelia.app.api.address.SystemApi;
import com.brinelia.app.api.address.UserAddressApi;
import com.brinelia.utils.StringUtils;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

/**
 * 获取用户信息
 */
class GetUserInfoResponse extends ResponseHandler {
	final WXEntryActivity activity ;
	
	GetUserInfoResponse(WXEntryActivity activity) {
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
			activity.showToast("请求出错，请重试！");
			activity.dismissLoadingDialog();
			activity.finishs();
			return;
		}
		if (content.contains("errcode")) {
			// The cast expects errcode to parse as an Integer. A code of 0 or below matches
			// neither branch, so nothing is shown and only onFinish dismisses the dialog.
			int errCode = (Integer) JSONObject.parseObject(content).get("errcode");
			// Example: a first 40001 sets errorTime to 1 and asks for a refresh. A second 40001
			// then falls to the lookup below and shows its message.
			if(errCode == 40001 && activity.errorTime == 0){
				activity.errorTime ++;
				SystemApi.refreshWechatToken(activity.code,activity.accessTokenModel.getRefresh_token(), activity.refreshWxAccessTokenResponse);
			}else if(errCode > 0){
				// A code missing from the map gives null, which the concatenation with an empty
				// string turns into the text null.
				String errorMessage = WxErrorMessages.errorMessages.get(errCode);
				activity.showToast(errorMessage + "");
				activity.dismissLoadingDialog();
				activity.finishs();
			}
		} else {
			activity.wxUserInfo = JSONObject.parseObject(content, WechatUser.class);
			if (activity.wxUserInfo != null) {
				if(WXEntryActivity.wxBandHandler == null){
					UserAddressApi.bindWechat(activity.wxUserInfo.getOpenid(),activity.wxUserInfo.getNickname(), activity.bindWeixinResponse);
				}else{
					WechatUser wxUser = new WechatUser();
					wxUser.setNickname(activity.wxUserInfo.getNickname());
					wxUser.setOpenid(activity.wxUserInfo.getOpenid());
					WXEntryActivity.wxBandHandler.setWxUser(wxUser);
					WXEntryActivity.wxBandHandler.setUrl("数据请求成功");
					WXEntryActivity.wxBandHandler.sendEmptyMessage(200);
					activity.finishs();
				}
			} else {
				if(WXEntryActivity.wxBandHandler == null){
					activity.showToast("请求微信异常");
					activity.dismissLoadingDialog();
					activity.finishs();
				}else{
					WXEntryActivity.wxBandHandler.setUrl("请求微信异常");
					WXEntryActivity.wxBandHandler.sendEmptyMessage(500);
				}
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		super.onFailure(statusCode, headers, responseBody, error);
		activity.showToast("请求出现错误");
		activity.finishs();
	}

	@Override
	public void onFinish() {
		super.onFinish();
		activity.dismissLoadingDialog();
	}
}
