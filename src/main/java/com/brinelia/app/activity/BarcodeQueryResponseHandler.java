/*
 * Handles the server reply to a barcode lookup started from CaptureActivity. The body is decoded
 * as UTF-8, and the JSON status field picks the branch. Status 200 passes the raw text and headers
 * to handleSuccess. Status 201 opens a two-button dialog whose listeners either continue scanning
 * or move to the upload page. Any other status shows the msg field and rescans after one second,
 * while parse errors, other exceptions and transport failures each end with a toast and reScan.
 */
package com.brinelia.app.activity;

import android.os.Handler;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brinelia.app.ActivityStack;
import com.brinelia.h.net.ResponseHandler;
import com.brinelia.utils.DialogHelper;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

/**
 * 条形码查询响应处理器
 */
class BarcodeQueryResponseHandler extends ResponseHandler {

    /**
     * Kept package-visible so the dialog listeners and the retry runnable can reach the activity
     * through this handler.
     */
    final CaptureActivity activity;

    BarcodeQueryResponseHandler(CaptureActivity activity)
    {
    	this.activity=activity;
    }
    
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] resultByte) {

		super.onSuccess(statusCode, headers, resultByte);
		String result = "";
		if (resultByte != null) {
			try {
				result = new String(resultByte, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				// Falls back to the platform default charset if UTF-8 is rejected.
				result = new String(resultByte);
			}
		}
		int status = 0;
		try {
			status = JSONObject.parseObject(result).getIntValue("status");

			if (status == 200) {
				activity.handleSuccess(result, headers);
				// Returning here skips the dialog and retry branches below.
				return;
			}

			if (status == 201) {
				((CaptureActivity)activity).dialog = DialogHelper.createTitledTwoButtonDialog(true,
						"该商品不在商品库中，无法直接添加，你可\n以选择拍照上传商品，也可以等待后续商品\n库更新。商品库更新频率为两天更新一次。",
						ActivityStack.getInstance().currentActivity(),
						"继续添加", new DuplicateDialogContinueListener(this),
						"我要上传", new DuplicateDialogUploadListener(this),
						"扫码提醒");
				((CaptureActivity)activity).dialog.show();
			} else {
				// A missing msg key makes toString throw, which lands in the generic catch and
				// rescans at once instead of after the delay.
				activity.showLongToast(JSONObject.parseObject(result).get("msg").toString());
				// The Handler binds to the calling thread's Looper, so this callback must run on a
				// thread that has one.
				Handler handler = new Handler();
				// Rescans after 1000 ms rather than at once, and the toast stays on screen
				// meanwhile.
				handler.postDelayed(new RetryQueryRunnable(this), 1000);
			}
		} catch (JSONException e) {
				activity.showToast("请求出现错误 : " + "数据异常");
				activity.reScan();
		} catch (Exception e) {
				activity.showToast("遇到问题了，请稍后重试！");
				activity.reScan();
		}

	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] resultByte,
			Throwable error) {

		super.onFailure(statusCode, headers, resultByte, error);
			// Shows the HTTP status code, for example 500, then restarts scanning.
			activity.showToast("请求出现错误，错误码:" + statusCode);
		activity.reScan();
	}

	@Override
	public void onFinish() {

		super.onFinish();
	}


};
