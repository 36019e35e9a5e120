/*
 * Sends the verification code and login requests. Every method passes a path relative to the host,
 * and HttpClient's getWithHost and postWithHost prefix it with the configured host URL (debug
 * builds also get the login timer parameter). The login calls attach the push registration id from
 * UmengRegistrar as installationId. The optional vcode is sent only when it has text. appLogin and
 * login post to the same path and differ only in the credentials they send.
 */
package com.brinelia.app.api.address;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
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
    public static void verifyCode(AsyncHttpResponseHandler responseHandler) {
        // Sends nothing beyond the version fields from defaultParams.
        HttpClient.getWithHost("vCodeLogin/verifyCode.do", CommonParams.defaultParams(), responseHandler);
    }

    /**
     * 获取短信验证码
     *
     * @param userName        手机号
     * @param responseHandler
     */
    public static void sendUserVerifyCode(String userName, AsyncHttpResponseHandler responseHandler) {

        RequestParams params = CommonParams.defaultParams();
        params.put("userName", userName);
        // A GET request, so the phone number travels in the query string.
        HttpClient.getWithHost("user/verifyCode.do", params, responseHandler);
    }


    /**
     * 发送手机验证码
     *
     * @param mobile          手机号
     * @param checkCode       验证码
     * @param responseHandler
     */
    public static void sendMobileCode(String mobile, String checkCode, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = CommonParams.defaultParams();
        params.put("mobile", mobile);
        params.put("check_code", checkCode);
        HttpClient.getWithHost("vCodeLogin/sendMobileCode.do", params, responseHandler);
    }

    /**
     * app 登陆
     *
     * @param vcode           语音验证码
     * @param responseHandler
     */
    public static void appLogin(String deviceId, String name, String vcode, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = CommonParams.defaultParams();
        params.put("deviceId", deviceId);
        params.put("token", name);
        // The push registration id is read at the time of the call, so whatever value the
        // registrar holds at that moment is what gets sent.
        params.put("installationId", UmengRegistrar.getRegistrationId(Hgj.getInstance()));
        Log.d("installationId", UmengRegistrar.getRegistrationId(Hgj.getInstance()));
        // When vcode is null or has no text, the parameter is left out entirely instead of being
        // sent empty.
        if (StringUtils.hasText(vcode)) {
            params.put("vcode", vcode);
        }
        // The path is relative, and postWithHost turns it into a full address on the configured
        // host.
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
    public static void login(String username,String password, String deviceId, String vcode, AsyncHttpResponseHandler responseHandler){
        RequestParams params = CommonParams.defaultParams();
        params.put("username", username);
        params.put("password", password);
        params.put("deviceId", deviceId);
        params.put("installationId", UmengRegistrar.getRegistrationId(Hgj.getInstance()));
        if (StringUtils.hasText(vcode)) {
            params.put("vcode", vcode);
        }
        // Uses the same login path as appLogin but sends a username and password.
        HttpClient.postWithHost("user/appLogin.do", params, responseHandler);
    }


    /**
     * 获取语音验证码
     *
     * @param mobile          手机号
     * @param responseHandler
     */
    public static void sendAbnormalVcode(String mobile, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = CommonParams.defaultParams();
        params.put("mobile", mobile);
        // A .json path on the host, fetched with GET and the mobile number as its only parameter.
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
    public static void quickLogin(String mobile, String checkCode, String checkSms, String deviceId, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = CommonParams.defaultParams();
        params.put("mobile", mobile);
        params.put("check_code", checkCode);
        params.put("check_sms", checkSms);
        params.put("deviceId", deviceId);
        params.put("installationId", UmengRegistrar.getRegistrationId(Hgj.getInstance()));
        // Sends both codes, check_code and check_sms, together with the device and push ids.
        // Unlike the other logins, it always sends these codes, with no text check.
        HttpClient.postWithHost("vCodeLogin/appQuickLogin.do", params, responseHandler);
    }

    /**
     * 异常登陆 abnormalLogin
     * @param vCode           语音验证码
     * @param responseHandler
     */

    public static void abnormalLogin(String vCode, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = CommonParams.defaultParams();
        params.put("vcode", vCode);
        // Sends only the voice code, under the same vcode key that the login calls use.
        HttpClient.postWithHost("user/abnormal/login.do", params, responseHandler);
    }

}
