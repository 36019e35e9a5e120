/*
 * Saves a downloaded patch body into the service's private files and records it as the current
 * patch. It first remembers the previous patch name and version. It then writes the file, named
 * from patchPrefix, remoteVersion, the app versionName and patchSuffix, and stores the new name
 * and version. The old file is deleted only after the new file and records are in place, and only
 * when its name differs from the new one. onFinish stops UpdatePatchService.
 */
package com.brinelia.service;

import android.content.Context;

import com.brinelia.app.Hgj;
import com.brinelia.h.net.ResponseHandler;
import com.brinelia.utils.LogUtils;
import com.brinelia.utils.StringUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.http.Header;

/**
 * 保存补丁回调
 */
class PatchSaveCallback extends ResponseHandler {

    final UpdatePatchService service;

    PatchSaveCallback(UpdatePatchService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(int arg0, Header[] headers, byte[] data) {
        super.onSuccess(arg0, headers, data);

        if (data != null) {
            try {
                // 记录旧补丁的版本号和名称
                String oldPatchVersion = null;
                String oldPatchName = null;
                // The old name is captured only when a patch version is stored; without one, no
                // old file is deleted.
                if (!StringUtils.isEmpty(Hgj.getInstance().getPatchVersion())) {
                    oldPatchVersion = Hgj.getInstance().getPatchVersion();
                    oldPatchName = Hgj.getInstance().getPatchVersionName();
                }

                //保存补丁
                String fileName = service.patchPrefix + service.remoteVersion + "_" + Hgj.getInstance().getPackageInfo2().versionName + service.patchSuffix;
                // The name must match the one PatchCheckCallback builds, so its existence check
                // finds this file on later runs.
                FileOutputStream outStream = service.openFileOutput(fileName, Context.MODE_PRIVATE);
                try {
                    outStream.write(data);
                } finally {
                    outStream.close();
                }
                //记录补丁名称
                Hgj.getInstance().setPatchVersionName(fileName);

                LogUtils.debug(service.logTag, "保存 patch 成功");

                //记录当前版本号 保存后
                Hgj.getInstance().setPatchVersion(service.remoteVersion);

                //----- 保存后再删除旧补丁
                if (!StringUtils.isEmpty(oldPatchVersion) && !StringUtils.isEmpty(oldPatchName) && !oldPatchName.equals(fileName)) {

                    //old的Name
                    fileName = service.getFilesDir() + "/" + oldPatchName;
                    // The stored old name is relative to the files directory, so it is joined with
                    // getFilesDir to form the full path.
                    File apkFile = new File(fileName);

                    if (apkFile.exists()) {
                        LogUtils.debug(service.logTag, "删除老版本 " + apkFile.getName());
                        apkFile.delete();
                    }
                }

            } catch (Exception e) {
                // A failure at any step is logged and skips the remaining steps; a write error,
                // for example, leaves the stored name and version unchanged.
                e.printStackTrace();
                LogUtils.debug(service.logTag, "保存 patch 出错",e);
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
