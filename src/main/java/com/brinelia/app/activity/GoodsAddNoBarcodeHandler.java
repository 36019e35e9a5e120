/*
 * Handles the response of the no-barcode goods save request. The body is decoded as UTF-8 and
 * parsed as JSON, and a status other than 200 shows the server's msg. Status 200 either toasts and
 * finishes when editing, or shows a two-button dialog. That dialog's ReturnToListClickListener and
 * ContinueAddClickListener reach the activity through this handler.
 */
package com.brinelia.app.activity;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brinelia.app.ActivityStack;
import com.brinelia.h.net.ResponseHandler;
import com.brinelia.utils.DialogHelper;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

class GoodsAddNoBarcodeHandler extends ResponseHandler {
	final GoodsAddNoBarcodeActivity activity;

	GoodsAddNoBarcodeHandler(GoodsAddNoBarcodeActivity args) {
		this.activity = args;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		super.onSuccess(statusCode, headers, responseBody);
		// Stays empty for a null body; any parse failure that follows is turned into a toast by
		// the catches below.
		String statusResult = "";
		if (null != responseBody) {
			try {
				statusResult = new String(responseBody, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				// Falls back to the platform default charset if UTF-8 is reported unsupported.
				statusResult = new String(responseBody);
			}
		}
		try {
			if (JSONObject.parseObject(statusResult).getIntValue("status") != 200) {
				// The body is parsed a second time here to read msg.
				activity.showToast(JSONObject.parseObject(statusResult).get("msg").toString());
			} else {
				if (activity.isUpdate) {
					activity.showToast("商品修改成功");
					activity.finishs();
				} else {
					// Stored on the activity so that either button listener can dismiss it.
					activity.dialog = DialogHelper.createTwoButtonDialog(false, "商品添加成功",
							ActivityStack.getInstance().currentActivity(), "返回列表", new ReturnToListClickListener(this), "继续添加", new ContinueAddClickListener(this));
					activity.dialog.show();
				}
			}
		} catch (JSONException e) {
			// Malformed JSON gets a data-error toast; any other exception, such as a missing msg
			// field, gets a generic retry toast.
			activity.showToast("请求出现错误 : 数据异常");
		} catch (Exception e) {
			activity.showToast("遇到问题了，请稍后重试！");
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		super.onFailure(statusCode, headers, responseBody, error);
		activity.showToast("请求出现错误");
	}

	@Override
	public void onFinish() {
		// The loading dialog is dismissed on every completion, success or failure, before the
		// parent's finish handling.
		activity.dismissLoadingDialog();
		super.onFinish();
	}
}
