package com.brinelia.app.api.address;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.brinelia.app.AddressManager;
import com.brinelia.app.Hgj;
import com.brinelia.h.net.CommonParams;
import com.brinelia.h.net.HttpClient;
import com.brinelia.utils.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 系统相关api（配置、版本、补丁、皮肤、上传、微信授权）
 */
public class SystemApi {

    /**
     * 获取地址配置(address.json)
     *
     * @param responseHandler
     */
    public static void getConfigInfo(AsyncHttpResponseHandler responseHandler) {
        // A debug build uses the config address picked in Settings, if one was picked.
        String url = Hgj.getInstance().getPreference("debugModeConfigUrl");
        if (!AddressManager.isDebugBuild() || StringUtils.isEmpty(url)) {
            url = AddressManager.resolveUrl("CONFIG");
        }
        HttpClient.getWithParams(url, CommonParams.defaultParams(), responseHandler);
    }

    /**
     * 检查版本更新
     *
     * @param responseHandler
     */
    public static void getAppVersion(AsyncHttpResponseHandler responseHandler) {
        RequestParams params = CommonParams.defaultParams();
        HttpClient.getWithParams(AddressManager.resolveUrl("APPVERSION"), params, responseHandler);
    }

    /**
     * 获取补丁信息
     *
     * @param responseHandler
     */
    public static void getPatchInfo(AsyncHttpResponseHandler responseHandler) {
        RequestParams params = CommonParams.defaultParams();
        HttpClient.getWithParams(AddressManager.resolveUrl("PATCH"), params, responseHandler);
    }

    /**
     * 获取皮肤信息
     *
     * @param responseHandler
     */
    public static void getSkinInfo(AsyncHttpResponseHandler responseHandler) {
        RequestParams params = CommonParams.defaultParams();
        HttpClient.getWithParams(AddressManager.resolveUrl("SKIN"), params, responseHandler);
    }

    /**
     * 上传图片
     *
     * @param fileName        文件名
     * @param file            文件
     * @param responseHandler
     */
    public static void uploadFile(String fileName, File file, AsyncHttpResponseHandler responseHandler) throws FileNotFoundException {
        RequestParams params = CommonParams.defaultParams();
        // Sent as a multipart part named upload_files, under the given file name.
        params.put("upload_files", fileName, file);
        HttpClient.postWithParams(AddressManager.resolveUrl("UPLOADFILE"), params, responseHandler);
    }

    /**
     * 微信授权码换取accessToken
     *
     * WeChat's own sign-in API can't be reached from here: these three calls go to the host's
     * sns/... paths, where the stand-in answers as WeChat answers a code it never issued.
     *
     * @param code            微信授权码
     * @param responseHandler
     */
    public static void getWechatAccessToken(String code, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("appid", "YOUR_WX_APP_ID");
        params.put("code", code);
        params.put("grant_type", "authorization_code");
        HttpClient.getWithHost("sns/oauth2/access_token", params, responseHandler);
    }

    /**
     * 获取微信用户信息
     *
     * @param accessToken
     * @param openid
     * @param responseHandler
     */
    public static void getWechatUserInfo(String accessToken, String openid, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("access_token", accessToken);
        params.put("openid", openid);
        HttpClient.getWithHost("sns/userinfo", params, responseHandler);
    }

    /**
     * 刷新微信accessToken
     *
     * @param code            微信授权码（刷新时不提交）
     * @param refreshToken
     * @param responseHandler
     */
    public static void refreshWechatToken(String code, String refreshToken, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("appid", "YOUR_WX_APP_ID");
        params.put("grant_type", "refresh_token");
        params.put("refresh_token", refreshToken);
        HttpClient.getWithHost("sns/oauth2/refresh_token", params, responseHandler);
    }
}
