/*
 * Handles the auto-login response: it decodes the body as UTF-8, reads its integer "status" and
 * branches three ways. Status 200 passes the raw JSON and headers to
 * AutoLoginService.onLoginSuccess. Status 700 opens SecurityCheckActivity from the current
 * activity, with the stored user name as "phone". Any other value stops the service and clears
 * both login state and user data. Parse errors and request failures also stop the service.
 */
package com.brinelia.service;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.brinelia.app.ActivityStack;
import com.brinelia.app.Hgj;
import com.brinelia.app.LoginTimerHelper;
import com.brinelia.app.activity.BaseActivity;
import com.brinelia.app.activity.SecurityCheckActivity;
import com.brinelia.h.net.ResponseHandler;

import org.apache.http.Header;

/**
 * 登录回调
 */
class AutoLoginCallback extends ResponseHandler {

    final AutoLoginService service;

    AutoLoginCallback(AutoLoginService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(int arg0, Header[] headers, byte[] data) {
        super.onSuccess(arg0, headers, data);

        //获取返回内容
        String json = "";
        // 按UTF-8解码返回数据
        if (data != null) {
            try {
                // If UTF-8 decoding throws, the platform default charset is used instead. A null
                // body leaves json empty, which ends in the catch block below.
                json = new String(data, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
                json = new String(data);
            }
        }

        try {
            //返回码
            int statusCode = JSONObject.parseObject(json).getIntValue("status");
            //处理成功返回
            if (statusCode == 200) {
                service.onLoginSuccess(json, headers);
            }
            //需要安全验证
            else if (statusCode == 700) {
                // The current activity is cast to BaseActivity to start the check screen, and the
                // service is not stopped on this branch.
                Intent intentSms = new Intent(ActivityStack.getInstance().getCurrentActivity(), SecurityCheckActivity.class);
                intentSms.putExtra("phone", Hgj.getInstance().getUserInfo().getUNAME());
                ((BaseActivity) ActivityStack.getInstance().getCurrentActivity()).startActivitys(intentSms);
            }
            //其他情况清除登录状态
            else {
                service.stopSelf();
                LoginTimerHelper.clearLoginState(Hgj.getInstance());
                Hgj.getInstance().clearUserData();
            }

        } catch (Exception e) {
            e.printStackTrace();
            service.stopSelf();
        }
    }

    @Override
    public void onFailure(int arg0, Header[] headers, byte[] data, Throwable e) {
        super.onFailure(arg0, headers, data, e);
        service.stopSelf();
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

}
