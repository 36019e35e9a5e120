/*
 * Handles responses to the address chooser's network request in the same way as the cart address
 * screen. A failure shows a toast with the status code and the exception message, and finishing
 * dismisses the loading dialog. A success body is decoded and routed by its JSON status field.
 */
package com.brinelia.app.activity;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brinelia.h.net.ResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

class ChooseAddressResponseHandler extends ResponseHandler {
	final ChooseAddressActivity activity;

	 ChooseAddressResponseHandler(ChooseAddressActivity paramChooseAddressActivity) {
		this.activity = paramChooseAddressActivity;
	}

	public void onFailure(int paramInt, Header[] paramArrayOfHeader,
			byte[] responseBody, Throwable paramThrowable)
	{
		super.onFailure(paramInt, paramArrayOfHeader,
				responseBody, paramThrowable);

		activity.showToast("请求出现错误 : " + paramInt + "  "
				+ paramThrowable.getMessage());
	}

	public void onFinish() {
		super.onFinish();

		activity.dismissLoadingDialog();
	}

	public void onSuccess(int paramInt, Header[] paramArrayOfHeader,
			byte[] paramArrayOfByte) {
		super.onSuccess(paramInt, paramArrayOfHeader, paramArrayOfByte);
		String str1 = "";
		// If UTF-8 is rejected, the bytes are decoded with the platform default charset instead.
		if (paramArrayOfByte != null) {
			try {
				String str2 = new String(paramArrayOfByte, "UTF-8");
				str1 = str2;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				str1 = new String(paramArrayOfByte);
			}
		}
		try {
			int i = JSONObject.parseObject(str1).getIntValue("status");

			// Status 500 and up shows the server msg, 200 goes to handleSuccess, and other values
			// such as 404 do nothing. Unparseable JSON shows a data-error toast.
			if (i >= 500) {
				activity.showToast(JSONObject.parseObject(str1).get(
						"msg").toString());
			} else if (i == 200) {
				activity.handleSuccess(str1, paramArrayOfHeader);
			}
		} catch (JSONException e) {
			activity.showToast("请求出现错误 : 数据异常");
		} catch (Exception e) {
			activity.showToast("遇到问题了，请稍后重试！");
		}
	}
}
