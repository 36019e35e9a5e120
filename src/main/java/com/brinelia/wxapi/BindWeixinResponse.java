/*
 * Handles the server's reply to the bind-WeChat request sent from GetUserInfoResponse. It decodes
 * the body as UTF-8 and reads its JSON status, then shows a toast and closes WXEntryActivity. On
 * success it also signals WebDetailActivity through its static handler. onFinish dismisses the
 * loading dialog whatever the outcome.
 */
package com.brinelia.wxapi;

import com.alibaba.fastjson.JSONObject;
import com.brinelia.app.activity.WebDetailActivity;
import com.brinelia.h.net.ResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

class BindWeixinResponse extends ResponseHandler {
	final WXEntryActivity activity;

    BindWeixinResponse(WXEntryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		super.onSuccess(statusCode, headers, responseBody);
		// Starts empty, so a null body still reaches the parse inside the try, and any failure
		// there is reported as a bind failure by the catch.
		String content = "";
		if (responseBody != null) {
			try {
				content = new String(responseBody, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				content = new String(responseBody);
			}
		}
		try {
			int status = JSONObject.parseObject(content).getIntValue("status");
			// Statuses of 500 and above show the server's msg, and 200 means success. Any other
			// status shows nothing and leaves the activity open; only onFinish dismisses the
			// dialog.
			if (status >= 500) {
				activity.showToast(JSONObject.parseObject(content).get("msg").toString());
				activity.finishs();
			}
			if (status == 200) {
				activity.showToast("绑定成功");
				WebDetailActivity.openHandler.sendEmptyMessage(111);
				activity.finishs();
			}
		} catch (Exception e) {
			activity.showToast("绑定失败");
			activity.finishs();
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
