/*
 * Handles the reply to saving a goods entry from the no-barcode screen. The body is decoded and
 * its status checked for 200. An edit then shows a toast and closes the screen. A new item opens a
 * two-button dialog whose back and continue listeners receive this handler so they can reach the
 * activity. onFinish always dismisses the loading dialog.
 */
package com.brinelia.app.activity;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brinelia.app.ActivityStack;
import com.brinelia.h.net.ResponseHandler;
import com.brinelia.utils.DialogHelper;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

/**
 * 保存商品新增接口回调
 */
class NoBarcodeSubmitHandler extends ResponseHandler {
	
	final GoodsAddNoBarcodeActivity activity;
	
	NoBarcodeSubmitHandler(GoodsAddNoBarcodeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
		super.onSuccess(arg0, arg1, arg2);
		String response = "";
		try {
			// A null body becomes an empty string; if UTF-8 were unsupported, the platform default
			// charset would be used instead.
			response = (arg2 != null) ? new String(arg2, "UTF-8") : "";
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			response = new String(arg2);
		}
		try {
			if (JSONObject.parseObject(response).getIntValue("status") != 200) {
				activity.showToast(JSONObject.parseObject(response).get("msg").toString());
			} else {
				if (activity.isUpdate) {
					activity.showToast("商品修改成功");
					activity.finishs();
				} else {
					activity.dialog = DialogHelper.createTitledTwoButtonDialog(false,
							"系统将在两个工作日内对商品信息\n进行审核，请你耐心等待～",
							ActivityStack.getInstance().currentActivity(), "返回列表", new SubmitBackListener(this), "继续添加", new SubmitContinueListener(this), "商品添加成功");
					activity.dialog.show();
				}
			}
		} catch (JSONException e) {
			activity.showToast("请求出现错误 : 数据异常");
		} catch (Exception e) {
			activity.showToast("遇到问题了，请稍后重试！");
		}
	}
	
	@Override
	public void onFailure(int error, Header[] header, byte[] response, Throwable t) {
		super.onFailure(error, header, response, t);
		activity.showToast("请求出现错误");
	}
	
	@Override
	public void onFinish() {
		activity.dismissLoadingDialog();
		super.onFinish();
	}
	
}
