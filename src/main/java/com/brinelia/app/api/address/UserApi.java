package com.brinelia.app.api.address;

import android.util.Log;

import com.c.a.a.g;
import com.c.a.a.v;
import com.brinelia.app.Hgj;
import com.brinelia.h.net.CommonParams;
import com.brinelia.h.net.HttpClient;
import com.brinelia.utils.StringUtils;
import com.umeng.message.UmengRegistrar;

/**
 * 用户相关api
 */
public class UserApi {

    /**
     * Verify Code
     *
     * @param responseHandler
     */
    public static void verifyCode(g responseHandler) {
        // This is a host-relative path. getWithHost prefixes the configured host URL.
        HttpClient.getWithHost("vCodeLogin/verifyCode.do", CommonParams.defaultParams(), responseHandler);
    }

    /**
     * 获取短信验证码
     *
     * @param userName        手机号
     * @param responseHandler
     */
    public static void sendUserVerifyCode(String userName, g responseHandler) {

        v params = CommonParams.defaultParams();
        params.a("userName", userName);
        // Also host-relative. userName is the only field besides the version params.
        HttpClient.getWithHost("user/verifyCode.do", params, responseHandler);
    }


    /**
     * 发送手机验证码
     *
     * @param mobile          手机号
     * @param checkCode       验证码
     * @param responseHandler
     */
    public static void sendMobileCode(String mobile, String checkCode, g responseHandler) {
        v params = CommonParams.defaultParams();
        params.a("mobile", mobile);
        params.a("check_code", checkCode);
        HttpClient.getWithHost("vCodeLogin/sendMobileCode.do", params, responseHandler);
    }

    /**
     * app 登陆
     *
     * @param vcode           语音验证码
     * @param responseHandler
     */
    public static void appLogin(String deviceId, String name, String vcode, g responseHandler) {
        v params = CommonParams.defaultParams();
        params.a("deviceId", deviceId);
        // The name argument is submitted under the key "token".
        params.a("token", name);
        // The push registration id is read twice, once for the param and once for the debug log.
        params.a("installationId", UmengRegistrar.getRegistrationId(Hgj.getInstance()));
        Log.d("installationId", UmengRegistrar.getRegistrationId(Hgj.getInstance()));
        // vcode is sent only when it has text.
        if (StringUtils.hasText(vcode)) {
            params.a("vcode", vcode);
        }
        // appLogin and login post to the same path with different parameter sets.
        HttpClient.postWithHost("user/appLogin.do", params, responseHandler);
    }

    /**
     * 列表页登陆
     * @param username
     * @param password
     * @param deviceId
     * @param vcode
     * @param responseHandler
     */
    public static void login(String username,String password, String deviceId, String vcode, g responseHandler){
        v params = CommonParams.defaultParams();
        params.a("username", username);
        params.a("password", password);
        params.a("deviceId", deviceId);
        params.a("installationId", UmengRegistrar.getRegistrationId(Hgj.getInstance()));
        if (StringUtils.hasText(vcode)) {
            params.a("vcode", vcode);
        }
        HttpClient.postWithHost("user/appLogin.do", params, responseHandler);
    }


    /**
     * 获取语音验证码
     *
     * @param mobile          手机号
     * @param responseHandler
     */
    public static void sendAbnormalVcode(String mobile, g responseHandler) {
        v params = CommonParams.defaultParams();
        params.a("mobile", mobile);
        // Like the other host-relative calls, this goes through getWithHost, so the path is joined
        // to the configured host URL.
        HttpClient.getWithHost("user/abnormal/vcode.json", params, responseHandler);
    }

    /**
     * 手机验证码登陆
     * @param mobile
     * @param checkCode
     * @param checkSms
     * @param deviceId
     * @param responseHandler
     */
    public static void quickLogin(String mobile, String checkCode, String checkSms, String deviceId, g responseHandler) {
        v params = CommonParams.defaultParams();
        params.a("mobile", mobile);
        params.a("check_code", checkCode);
        params.a("check_sms", checkSms);
        params.a("deviceId", deviceId);
        // Same registration id source as appLogin.
        params.a("installationId", UmengRegistrar.getRegistrationId(Hgj.getInstance()));
        HttpClient.postWithHost("vCodeLogin/appQuickLogin.do", params, responseHandler);
    }

    /**
     * 异常登陆 abnormalLogin
     * @param vCode           语音验证码
     * @param responseHandler
     */

    public static void abnormalLogin(String vCode, g responseHandler) {
        v params = CommonParams.defaultParams();
        params.a("vcode", vCode);
        // Only vcode and the version fields are sent. There is no device or registration id.
        HttpClient.postWithHost("user/abnormal/login.do", params, responseHandler);
    }

}
