/*
 * Processes the login reply for LoginActivity: the UTF-8 body is parsed as JSON and its status
 * selects one of three paths. Status 200 passes the response and headers to handleSuccess. Status
 * 700 opens SecurityCheckActivity with the entered userName and closes the login screen. Any other
 * status shows the server's msg, clears the password field and its clear button, and reads
 * errorTimes from data to decide whether the captcha must appear. Parse errors and transport
 * failures end in toasts, and onFinish dismisses the loading dialog.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brinelia.h.net.ResponseHandler;
import com.brinelia.utils.StringUtils;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

class LoginResponseHandler extends ResponseHandler {

    final LoginActivity activity;

    LoginResponseHandler(LoginActivity activity) {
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
            if(status == 200){
            	activity.handleSuccess(response, headers);
            }else if(status == 700) {
            	Intent intent = new Intent(activity, SecurityCheckActivity.class);
            	intent.putExtra("phone", activity.userName);
				activity.startActivitys(intent);
				// finish is called after the check screen starts, so login does not stay beneath
				// it.
				activity.finish();
            }else{
            	// A missing msg makes toString throw, which skips the field reset and the
            	// errorTimes check and shows the generic toast.
            	errorMessage = JSONObject.parseObject(response).get("msg").toString();
                activity.showToast(errorMessage);
                
                activity.login_pass_edit.setText("");
                activity.imager_password_edit_clear.setVisibility(View.GONE);
                //错误次数超过2次就显示验证码
    			String data = JSONObject.parseObject(response).getString("data");
    			if (!StringUtils.isEmpty(data)) {
    				JSONObject dataObj = JSONObject.parseObject(data);
    				activity.errorTimes = dataObj.getIntValue("errorTimes");
    				if (activity.errorTimes > 2) {
    					activity.isNeedVerification = true;
    					activity.showVerificationCode();
    				}
    			}
            }
        } catch (JSONException e) {
        	activity.showToast("请求出现错误 : 数据异常");
        }catch (Exception e) {
        	activity.showToast("遇到问题了，请稍后重试！");
        }
	}


    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] val, Throwable t) {
        super.onFailure(statusCode, headers, val, t);
        activity.showToast("请求出现错误");
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.dismissLoadingDialog();
    }

}
