/*
 * Handles the goods image upload for the no-barcode screen and then chains into saving the goods.
 * The decoded body is checked for an error flag and then for a success flag. On success, the image
 * url and id are read from data.upload_files, stored on the activity and passed to saveGoods. Any
 * exception while parsing ends in an upload-failed toast, and onFinish always dismisses the
 * loading dialog.
 */
package com.brinelia.app.activity;

import com.alibaba.fastjson.JSONObject;
import com.brinelia.h.net.ResponseHandler;
import com.brinelia.utils.LogUtils;
import com.brinelia.utils.StringUtils;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

/**
* 上传商品图片接口回调
*/
class NoBarcodeUploadHandler extends ResponseHandler {
	
	final GoodsAddNoBarcodeActivity activity;
	
	NoBarcodeUploadHandler(GoodsAddNoBarcodeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
		super.onSuccess(arg0, arg1, arg2);
		String response = "";
		try {
			response = (arg2 != null) ? new String(arg2, "UTF-8") : "";
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			response = new String(arg2);
		}
		// A body containing "error" is parsed for an error flag; only a true flag shows the
		// message before success is read.
		try {
		if (response.contains("error") && JSONObject.parseObject(response).getBooleanValue("error")) {
			String errorMsg = JSONObject.parseObject(response).getString("msg");
			if (!StringUtils.isEmpty(errorMsg)) {
				activity.showToast(errorMsg);
			}
		}
		// This check still runs after an error toast, so a body with error true and success false
		// produces two toasts.
		if (!JSONObject.parseObject(response).getBooleanValue("success")) {
			activity.showToast(JSONObject.parseObject(response).get("data").toString());
		} else {
			// data is read as JSON text holding upload_files, which is read again as JSON text
			// holding url and image_id.
			String data = JSONObject.parseObject(response).getString("data");
			data = JSONObject.parseObject(data).getString("upload_files");
			activity.imageUrl = JSONObject.parseObject(data).getString("url");
			activity.imageId = JSONObject.parseObject(data).getString("image_id");
			LogUtils.debug(activity.TAG, "imageUrl:" + activity.imageUrl);
			LogUtils.debug(activity.TAG, "imageId:" + activity.imageId);
			// saveGoods is called only when both the url and the id are non-empty.
			if (StringUtils.isEmpty(activity.imageUrl) || StringUtils.isEmpty(activity.imageId)) {
				activity.showToast("上传失败");
			} else {
				activity.saveGoods(activity.imageUrl, activity.imageId);
			}
		}
		} catch (Exception e) {
			e.printStackTrace();
			activity.showToast("上传失败");
		}
	}
	
	@Override
	public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
		super.onFailure(arg0, arg1, arg2, arg3);
		activity.showToast("请求出现错误");
	}
	
	@Override
	public void onFinish() {
		activity.dismissLoadingDialog();
		super.onFinish();
	}
	
}
