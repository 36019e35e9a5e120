/*
 * Reads the skin check response and either restores the default theme or downloads a new skin. The
 * body needs status 200 and a "data" JSON string whose "update" is true, or the method returns
 * early. The url from that string is copied into UpdateSkinService.skinUrl. An empty url deletes
 * the local skin file and calls SkinManager.restoreDefaultTheme. A non-empty url is fetched
 * through the service's downloadCallback. onFinish stops the service.
 */
package com.brinelia.service;

import com.brinelia.h.net.HttpClient;
import com.brinelia.h.net.ResponseHandler;
import com.brinelia.utils.LogUtils;
import com.brinelia.utils.StringUtils;

import java.io.File;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 检查皮肤更新回调
 */
class SkinCheckCallback extends ResponseHandler {

    final UpdateSkinService service;

    SkinCheckCallback(UpdateSkinService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(int arg0, Header[] headers, byte[] data) {
        super.onSuccess(arg0, headers, data);

        String skinResult = "";

        try {
            // Each value is read from a newly parsed JSONObject. Any JSON error returns early, and
            // so does a non-200 status.
            int statusCode = new JSONObject(new String(data)).getInt("status");
            if (statusCode != 200) {
                return;
            }
            skinResult = new JSONObject(new String(data)).getString("data");

            if (StringUtils.isEmpty(skinResult)) {
                return;
            }

            if (!new JSONObject(skinResult).getBoolean("update")) {
                return;
            }
            service.skinUrl = new JSONObject(skinResult).getString("url");

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        //------ 为空则删除本地的皮肤文件
        if (StringUtils.isEmpty(service.skinUrl)) {
            // The file name is skinDirName plus skinSuffix, which with the service defaults is
            // app_theme.skin, the same name SkinSaveCallback writes.
            String fileNames = service.getFilesDir() + "/" + service.skinDirName + service.skinSuffix;
            File apkFile = new File(fileNames);
            if (apkFile.exists()) {
                LogUtils.debug(service.logTag, "删除老版本 " + apkFile.getName());
                apkFile.delete();
            }
            cn.feng.skin.manager.loader.SkinManager.getInstance().restoreDefaultTheme();
        }
        //~~~ 需要更新
        else {

            //下载皮肤文件
            HttpClient.get(service.skinUrl, service.downloadCallback);
        }

    }


    @Override
    public void onFailure(int arg0, Header[] headers, byte[] data, Throwable e) {
        super.onFailure(arg0, headers, data, e);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        service.stopSelf();
    }

}
