/*
 * Background service that logs in again with the stored token each time it is started, and stores
 * the returned user data on success. onStartCommand sends the device id and the saved token to
 * UserApi.appLogin with an AutoLoginCallback, which calls onLoginSuccess for status 200.
 * onLoginSuccess clears the web cache, saves the session, records store and favourite-shop
 * details, resets cookies, starts the login timer and stops the service. START_STICKY asks the
 * system to recreate the service after it is killed.
 */
package com.brinelia.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.alibaba.fastjson.JSONObject;
import com.brinelia.app.Hgj;
import com.brinelia.app.LoginTimerHelper;
import com.brinelia.app.bean.UserDetail;
import com.brinelia.app.bean.UserSession;
import com.brinelia.h.net.ResponseHandler;
import com.brinelia.app.api.address.UserApi;
import com.brinelia.utils.WebViewUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.apache.http.Header;

/**
 * 自动登录服务
 */
public class AutoLoginService extends Service {

    private String logTag = "AutoLoginService";
    //初始化handler
    private final ResponseHandler loginCallback = new AutoLoginCallback(this);


    /**
     * The store flag is updated only when a hasStore key is present. favShopName is URL-decoded as
     * UTF-8, and a missing name clears both the stored and the temporary shop names.
     */
    private void saveShopInfo(String data) {
        if (JSONObject.parseObject(data).getBoolean("hasStore") != null) {
            boolean hasStore = JSONObject.parseObject(data).getBoolean("hasStore");
            Hgj.getInstance().setHasStore(hasStore ? "true" : "false");
        }
        if (JSONObject.parseObject(data).getString("favShopName") != null) {
            try {
                Hgj.getInstance().setFavShopName(URLDecoder.decode(JSONObject.parseObject(data).getString("favShopName"), "utf-8"));
                Hgj.getInstance().setTempFavShopName("");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            Hgj.getInstance().setFavShopName("");
            Hgj.getInstance().setTempFavShopName("");
        }
    }

    final void onLoginSuccess(String data, Header[] headers) {
        WebViewUtils.clearWebCache(Hgj.getInstance());

        // 解析返回的用户信息
        UserDetail session = JSONObject.parseObject(data, UserDetail.class);

        saveShopInfo(data);

        // Overwrites the token on the parsed session with the one kept in the "user.token"
        // preference before the session is saved.
        session.setToken(Hgj.getInstance().getPreference("user.token"));
        // 把当前用户信息保存到本地
        Hgj.getInstance().saveSession(session);
        Hgj.getInstance().setCookiesReset("true");
        LoginTimerHelper.init(this);
        LoginTimerHelper.start();

        // 自动登陆的后台服务完成之后一定要关闭
        stopSelf();
    }


    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
//        执行登录
        UserSession session = Hgj.getInstance().getUserInfo();
        // getUserInfo must return a session here, since its token is read directly.
        UserApi.appLogin(Hgj.getInstance().getUniqueId(), session.getToken(), "", loginCallback);

        return START_STICKY;
    }

}
