/*
 * Handles the HTTP reply for the address detail request on behalf of AddressDetailActivity. The
 * body is decoded as UTF-8 and parsed as JSON, and its status field decides the path: 200 passes
 * the raw response and headers to handleSuccess, and any other value shows the server's msg as a
 * toast. Parse errors and other exceptions end in fixed toasts, and transport failures show the
 * HTTP status code with the throwable's message. onFinish dismisses the loading dialog the
 * activity opened.
 */
package com.brinelia.app.activity;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brinelia.h.net.ResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

class AddressDetailResponseHandler extends ResponseHandler {

    final AddressDetailActivity activity;

    AddressDetailResponseHandler(AddressDetailActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] val) {
		super.onSuccess(statusCode, headers, val);
		String errorMessage = "";
        String response = "";
        // A null body leaves response empty, so the status read below fails and ends in one of the
        // catch toasts.
        if(val != null){
        	try {
                response = new String(val, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                response = new String(val);
            }
        }
        try {
            int status = JSONObject.parseObject(response).getIntValue("status");
            if(status != 200){
            	// The body is parsed a second time to read msg; if msg is absent, get returns null
            	// and toString throws, which falls to the generic toast.
            	errorMessage = JSONObject.parseObject(response).get("msg").toString();
                activity.showToast(errorMessage);
            }else{
            	if(status == 200) {
	            	activity.handleSuccess(response, headers);
	            }
            }
        }catch (JSONException e) {
        	activity.showToast("请求出现错误 : 数据异常");
        }catch (Exception e) {
        	activity.showToast("遇到问题了，请稍后重试！");
        }
	}


    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] val, Throwable t) {
        super.onFailure(statusCode, headers, val, t);
        activity.showToast("请求出现错误 : " + statusCode + "  " + t.getMessage());
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.dismissLoadingDialog();
    }

}
