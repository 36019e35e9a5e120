/*
 * Compares the app's installed versionName with the values in an update check response and decides
 * which dialog to show. Below minVersion a forced dialog opens, and a latest version equal to the
 * ignored one is skipped. A newer version opens an optional dialog, and every other case stops
 * UpdateService. The dialog paths do not stop the service; their listeners stop it on error, and a
 * request failure stops it too.
 */
package com.brinelia.service;

import android.content.Context;

import com.brinelia.app.ActivityStack;
import com.brinelia.app.Hgj;
import com.brinelia.h.net.ResponseHandler;
import com.brinelia.utils.StringUtils;
import com.brinelia.utils.UpdateManager;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查更新回调
 */
class UpdateCheckCallback extends ResponseHandler {
    final UpdateService service;

    UpdateCheckCallback(UpdateService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(int arg0, Header[] headers, byte[] data) {
        super.onSuccess(arg0, headers, data);
        //获取各个参数
        Boolean updateFlag=false;
        String version="";
        String url="";
        String minVersion="";
        try {
             // Fields are read in order, so a JSONException keeps the failing field and every
             // later one at its default while earlier fields keep their parsed values.
             updateFlag=new JSONObject(new String(data)).getBoolean("forceUpdate");
             version=new JSONObject(new String(data)).getString("version");
             url=new JSONObject(new String(data)).getString("url");
            minVersion=new JSONObject(new String(data)).getString("minVersion");
        } catch (JSONException e) {
                e.printStackTrace();
        }


        Context context=null;
        try {
           // The installed version is read through the current activity's package manager.
           context= ActivityStack.getInstance().getCurrentActivity();
        }catch (Exception e){
           service.stopSelf();
        }
        String currentVersion="";
        String ignoreVersion=Hgj.getInstance().getIgnoreVersion();

        // 获取当前版本号
        try {

            currentVersion = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (Exception e) {
            e.printStackTrace();
    }

        // An empty currentVersion, from a missing activity or a failed package lookup, stops the
        // service and skips every comparison.
        if(StringUtils.isEmpty(currentVersion)){
            service.stopSelf();
        }
        else{

        // Dots are removed only for the minVersion emptiness test and the ignore-version equality
        // check; compareVersion receives the dotted strings. For example, an ignored "2.1.0" and a
        // latest "2.1.0" both become "210" and match, so no dialog appears.
        String minVersionT=minVersion.replace(".","");
        String versionT=version.replace(".","");
        String ignoreVersionT="";
        // With no ignored version, ignoreVersionT stays empty and matches only an empty latest
        // version.
        if(!StringUtils.isEmpty(ignoreVersion)){
            ignoreVersionT=ignoreVersion.replace(".","");
        }
        // 2. 版本号小于限制的版本
        // currentVersion<minVersion 则强制更新
        if(!StringUtils.isEmpty(minVersionT)&&(UpdateManager.compareVersion(currentVersion,minVersion)<0)){
            Boolean forceUpdate=true;
            UpdateManager.getInstance().showUpdateDialog(context,forceUpdate,new ForceUpdateListener(this),url,version);
        }
        // 3. 最新版本等于ignoreVersion 则不提示
        else if(ignoreVersionT.equals(versionT)){
            service.stopSelf();
        }
        // 4. currentVersion<version 则提醒更新
        else if(UpdateManager.compareVersion(version,currentVersion)>0){
            Boolean forceUpdate=false;
            UpdateManager.getInstance().showUpdateDialog(context,forceUpdate,new NormalUpdateListener(this),url,version);
        }
        // 5. 无需更新
        else{
            service.stopSelf();
        }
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
