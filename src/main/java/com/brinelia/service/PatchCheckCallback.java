/*
 * Reads the patch check response and decides whether to roll back or to download. The body must
 * carry status 200 and a "data" JSON string whose "update" is true; otherwise the method returns.
 * The url and "v" values from that string are copied to patchUrl and remoteVersion on
 * UpdatePatchService. An empty url deletes the local patch file named by the stored patch version
 * name. A non-empty url downloads the patch through the service's saveCallback when no file exists
 * yet for this remote version and app versionName. onFinish stops the service.
 */
package com.brinelia.service;

import com.brinelia.app.Hgj;
import com.brinelia.h.net.HttpClient;
import com.brinelia.h.net.ResponseHandler;
import com.brinelia.utils.LogUtils;
import com.brinelia.utils.StringUtils;

import java.io.File;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 更新补丁回调
 */
class PatchCheckCallback extends ResponseHandler {

    final UpdatePatchService service;

    PatchCheckCallback(UpdatePatchService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(int arg0, Header[] headers, byte[] data) {
        super.onSuccess(arg0, headers, data);

        String patchResult = "";

        try {
            // Each field is read from a freshly parsed JSONObject. Any JSON error or a non-200
            // status returns early and leaves the service fields as they were.
            int statusCode = new JSONObject(new String(data)).getInt("status");
            if (statusCode != 200) {
                return;
            }
            patchResult = new JSONObject(new String(data)).getString("data");

            if (StringUtils.isEmpty(patchResult)) {
                return;
            }

            if (!new JSONObject(patchResult).getBoolean("update")) {
                return;
            }
            service.patchUrl = new JSONObject(patchResult).getString("url");
            service.remoteVersion = new JSONObject(patchResult).getString("v");

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        //------ 为空则删除本地的补丁文件 为了回滚
        if (StringUtils.isEmpty(service.patchUrl) && !StringUtils.isEmpty(Hgj.getInstance().getPatchVersionName())) {
            String fileNames = service.getFilesDir() + "/" + Hgj.getInstance().getPatchVersionName();
            File apkFile = new File(fileNames);

            if (apkFile.exists()) {
                LogUtils.debug(service.logTag, "回滚版本 " + apkFile.getName());
                apkFile.delete();
            }
        }
        //~~~ 需要更新
        else {
            //补丁文件路径
            String fileNames = service.getFilesDir() + "/" + service.patchPrefix + service.remoteVersion + "_" + Hgj.getInstance().getPackageInfo2().versionName + service.patchSuffix;
            File packageFile = new File(fileNames);
            //<<< 当前版本不存在 下载
            if (!packageFile.exists()) {
                LogUtils.error(service.logTag, fileNames + " is null");
                HttpClient.get(service.patchUrl, service.saveCallback);
            }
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
