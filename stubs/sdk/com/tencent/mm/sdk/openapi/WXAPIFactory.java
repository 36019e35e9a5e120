package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

/**
 * Stand-in for the WeChat SDK's WXAPIFactory and the IWXAPI it makes. WeChat itself is not
 * reachable from here: isWXAppInstalled asks the PackageManager, and every request is answered
 * "cancelled by the user" the way WeChat answers, by opening the app's entry activity
 * (…wxapi.WXEntryActivity, or …wxapi.WXPayEntryActivity for a payment) whose handleIntent call
 * then hands the response to the app's IWXAPIEventHandler. A payment is never reported paid.
 */
public class WXAPIFactory {
    private static final String EXTRA_TYPE = "wxapi.command_type";
    private static final String EXTRA_ERR_CODE = "wxapi.err_code";

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, true);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context);
    }

    private static final class Api implements IWXAPI {
        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            // There is no WeChat to register with.
            return false;
        }

        @Override
        public boolean isWXAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        /** Returns false: the request never reaches WeChat; its cancelled answer goes to the entry activity. */
        @Override
        public boolean sendReq(BaseReq req) {
            String entry = req.getType() == 5 ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity";
            ActivityInfo[] activities = null;
            try {
                activities = context.getPackageManager().getPackageInfo(context.getPackageName(),
                        PackageManager.GET_ACTIVITIES).activities;
            } catch (PackageManager.NameNotFoundException e) {
            }
            for (int i = 0; activities != null && i < activities.length; i++) {
                if (activities[i].name.endsWith(entry)) {
                    context.startActivity(new Intent().setClassName(context, activities[i].name)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra(EXTRA_TYPE, req.getType())
                            .putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL));
                    break;
                }
            }
            return false;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            final int type = intent == null ? 0 : intent.getIntExtra(EXTRA_TYPE, 0);
            if (type == 0) {
                return false;
            }
            BaseResp resp = type == 1 ? new SendAuth.Resp() : new BaseResp() {
                @Override
                public int getType() {
                    return type;
                }
            };
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
            handler.onResp(resp);
            return true;
        }
    }
}
