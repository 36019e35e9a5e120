/*
 * Handles responses to the cart address screen's network request. A failure shows a toast with the
 * status code and the exception message, and finishing dismisses the loading dialog. A success
 * body is decoded as UTF-8 and routed by its JSON status field.
 */
package com.brinelia.app.activity;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brinelia.h.net.ResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

class CartAddressResponseHandler extends ResponseHandler {
	final CartAddressActivity activity;

	CartAddressResponseHandler(CartAddressActivity paramCartAddressActivity) {
		this.activity = paramCartAddressActivity;
	}

	public void onFailure(int paramInt, Header[] paramArrayOfHeader,
			byte[] paramArrayOfByte, Throwable paramThrowable) {
		super.onFailure(paramInt, paramArrayOfHeader, paramArrayOfByte,
				paramThrowable);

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

			// Status 500 or above shows the server's msg field, and 200 hands the raw text and
			// headers to the activity. Any other status, such as 404, is ignored silently.
			// Unparseable JSON gives a data-error toast, and any other exception gives a generic
			// retry toast.
			if (i >= 500) {
				activity.showToast(JSONObject.parseObject(str1)
						.get("msg").toString());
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
