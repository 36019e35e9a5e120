/*
 * Handles the update-check reply for SettingActivity. It reads forceUpdate, version, url and
 * minVersion from the JSON body and finds the top activity through ActivityStack. It then compares
 * that activity's installed versionName. Below minVersion opens a forced dialog, a version
 * matching the ignored one reports no update, a higher version opens an optional dialog, and
 * anything else reports no update. onFinish makes the update button clickable again and dismisses
 * the loading dialog.
 */
package com.brinelia.app.activity;

import android.content.Context;
import android.content.pm.PackageManager;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.brinelia.app.ActivityStack;
import com.brinelia.app.Hgj;
import com.brinelia.h.net.ResponseHandler;
import com.brinelia.utils.StringUtils;
import com.brinelia.utils.UpdateManager;

/**
 * 检查APP升级
 */
class SettingUpdateCheckHandler extends ResponseHandler
{
    final SettingActivity activity;

    SettingUpdateCheckHandler(SettingActivity paramSettingActivity)
    {
        super();
        this.activity = paramSettingActivity;
    }

    @Override
    public void onSuccess(int paramInt, Header[] paramArrayOfHeader, byte[] paramArrayOfByte)
    {
        super.onSuccess(paramInt, paramArrayOfHeader, paramArrayOfByte);
        boolean forceUpdate = false;
        String version = "";
        String upgradeUrl = "";
        String minVersion = "";
        try
        {
            // Each field is parsed from a fresh JSONObject. If a lookup throws, the fields after
            // it keep their empty defaults; for example, a body without "version" leaves version,
            // url and minVersion all empty.
            forceUpdate = new JSONObject(new String(paramArrayOfByte)).getBoolean("forceUpdate");
            version = new JSONObject(new String(paramArrayOfByte)).getString("version");
            upgradeUrl = new JSONObject(new String(paramArrayOfByte)).getString("url");
            minVersion = new JSONObject(new String(paramArrayOfByte)).getString("minVersion");
        }catch (JSONException e)
        {
            e.printStackTrace();
        }

        Context context = null;
        try
        {
            // Failing to get the top context reports no update; with no screen open there is
            // nothing to report to.
            context = ActivityStack.getInstance().currentActivity();
        }catch (Exception e)
        {
            this.activity.showNoUpdate();
            return;
        }
        if (context == null)
        {
            return;
        }

        String currentVersion = "";
        String ignoreVersion = Hgj.getInstance().getIgnoreVersion();

        try
        {
            currentVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        }catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        // An unreadable versionName cannot be compared, so the handler reports no update.
        if (StringUtils.isEmpty(currentVersion))
        {
            this.activity.showNoUpdate();
        } else
        {
            // Dots are stripped from both sides before the equality check, so an ignored "1.2.3"
            // matches a server version "1.2.3" as "123".
            ignoreVersion = StringUtils.isEmpty(ignoreVersion)?"":ignoreVersion.replace(".", "");
            //如果当前最新版本小于最小版本号，则必须升级
            if ((!StringUtils.isEmpty(minVersion)) && UpdateManager.compareVersion(currentVersion, minVersion) < 0)
            {
                // The minimum-version check runs before the ignore check, so ignoring a version
                // never suppresses a mandatory upgrade.
                UpdateManager.getInstance().showUpdateDialog(context, true, new ForcedUpdateCallback(this), upgradeUrl, version);
                return;
            }
            //如果配置中的版本号和APP中的最新版本号一致，则如果APP中的版本号已忽略 则提示没有升级
            if (ignoreVersion.equals(version.replace(".", "")))
            {
                this.activity.showNoUpdate();
                return;
            }
            //查询当前版本是否有更新
            if (UpdateManager.compareVersion(version, currentVersion) > 0)
            {
                UpdateManager.getInstance().showUpdateDialog(context, false, new OptionalUpdateCallback(this), upgradeUrl, version);
                return;
            }
            // Reached when the server version is not newer than the installed one.
            this.activity.showNoUpdate();
            return;
        }
    }

    @Override
    public void onFailure(int paramInt, Header[] paramArrayOfHeader, byte[] paramArrayOfByte, Throwable paramThrowable)
    {
        super.onFailure(paramInt, paramArrayOfHeader, paramArrayOfByte, paramThrowable);
        // A failed request is shown as "no update" rather than as an error.
        this.activity.showNoUpdate();
    }

    @Override
    public void onFinish()
    {
        super.onFinish();
        this.activity.update.setClickable(true);
        this.activity.dismissLoadingDialog();
    }
}
