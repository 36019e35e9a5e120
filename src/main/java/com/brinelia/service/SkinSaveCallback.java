/*
 * Writes a downloaded skin package twice into private files: once as temp.apk, and once under
 * skinDirName plus skinSuffix. The temporary copy is read as an APK to get its versionName. That
 * versionName is split on underscores into version, start and end values, which are stored on the
 * app object, and the temp file is then deleted. onFinish stops UpdateSkinService.
 */
package com.brinelia.service;

import android.content.Context;

import com.brinelia.app.Hgj;
import com.brinelia.h.net.ResponseHandler;
import com.brinelia.utils.LogUtils;
import com.brinelia.utils.PackageUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.http.Header;

/**
 * 保存皮肤回调
 */
class SkinSaveCallback extends ResponseHandler {

    final UpdateSkinService service;

    SkinSaveCallback(UpdateSkinService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(int arg0, Header[] headers, byte[] data) {
        super.onSuccess(arg0, headers, data);

        if (data != null) {
            try {
                //保存临时文件
                FileOutputStream outStream = service.openFileOutput("temp.apk",
                        Context.MODE_PRIVATE);
                try {
                    outStream.write(data);
                } finally {
                    outStream.close();
                }
                LogUtils.debug(service.logTag, "保存temp.apk 成功");

                //保存skin文件
                String fileName = service.skinDirName + service.skinSuffix;
                // The skin file is written before the version is parsed, so a parse failure still
                // leaves the new skin file saved.
                outStream = service.openFileOutput(fileName, Context.MODE_PRIVATE);
                try {
                    outStream.write(data);
                } finally {
                    outStream.close();
                }

                LogUtils.debug(service.logTag, "保存 skin 成功");

                //记录版本信息
                String tempApkName = service.getFilesDir() + "/temp.apk";
                // For example, versionName "5_1.0_2.0" gives skin version "5", start "1.0" and end
                // "2.0". "5" alone sets only the version and keeps the stored start and end. A
                // null package info or versionName throws, is logged, and leaves temp.apk in
                // place.
                String versionName = PackageUtils.getApkInfo(Hgj.getInstance(), tempApkName).versionName;
                String[] versionLists = versionName.split("_");
                Hgj.getInstance().setSkinVersion(versionLists[0]);
                if (versionLists.length >= 2) {
                    Hgj.getInstance().setSkinVersionStart(versionLists[1]);
                }
                if (versionLists.length >= 3) {
                    Hgj.getInstance().setSkinVersionEnd(versionLists[2]);
                }

                //删除临时文件
                File apkFile = new File(tempApkName);
                if (apkFile.exists()) {
                    LogUtils.debug(service.logTag, "删除老版本 " + apkFile.getName());
                    apkFile.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.debug(service.logTag, "保存 skin 出错", e);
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
