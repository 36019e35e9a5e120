/*
 * Handles the response of the goods-info add request. The body is decoded as UTF-8 and parsed as
 * JSON, and a non-200 status shows the server's msg. Status 200 shows a titled success dialog
 * whose buttons are GoodsInfoReturnListClickListener and GoodsInfoContinueAddClickListener. Both
 * of those reach the activity and its dialog through this handler.
 */
package com.brinelia.app.activity;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brinelia.app.ActivityStack;
import com.brinelia.h.net.ResponseHandler;
import com.brinelia.utils.DialogHelper;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

class GoodsInfoSaveHandler extends ResponseHandler {
	final GoodsInfoActivity activity;

	GoodsInfoSaveHandler(GoodsInfoActivity args) {
		this.activity = args;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		super.onSuccess(statusCode, headers, responseBody);
		// Stays empty for a null body; the catches below turn any resulting parse failure into a
		// toast.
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
				activity.showToast(JSONObject.parseObject(statusResult).get("msg").toString());
			} else {
				// Kept on the activity so that either button can dismiss it.
				activity.dialog = DialogHelper.createTitledTwoButtonDialog(false,"添加成功后商品就自动上架出售了哦～\n您可以在商品列表中查看！",
					ActivityStack.getInstance().currentActivity(), "返回列表", new GoodsInfoReturnListClickListener(this), "继续添加", new GoodsInfoContinueAddClickListener(this),"商品添加成功");
				activity.dialog.show();
				
			}
		} catch (JSONException e) {
			// Bad JSON gets a data-error toast; other exceptions, such as a missing msg, get a
			// generic retry toast.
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
		super.onFinish();
	}
}
