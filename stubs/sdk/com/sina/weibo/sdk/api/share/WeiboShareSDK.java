package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.sina.weibo.sdk.constant.WBConstants;

/**
 * Stand-in for the Weibo share SDK's WeiboShareSDK and the IWeiboShareAPI it makes. The Weibo
 * client is not reachable from here: isWeiboAppSupportAPI asks the PackageManager, and a request
 * is answered "failed" the way the client answers, by starting the sending activity again with
 * the response, which its handleWeiboResponse call hands to IWeiboHandler.Response.
 */
public class WeiboShareSDK {
    private static final String EXTRA_ERR_CODE = "weibo.err_code";
    private static final String EXTRA_ERR_MSG = "weibo.err_msg";

    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new Api(context);
    }

    private static final class Api implements IWeiboShareAPI {
        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp() {
            // There is no Weibo client to register with.
            return false;
        }

        @Override
        public boolean isWeiboAppSupportAPI() {
            try {
                context.getPackageManager().getPackageInfo("com.sina.weibo", 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        /** -1: the client's API level cannot be asked. */
        @Override
        public int getWeiboAppSupportAPI() {
            return -1;
        }

        /** Returns false: the request never reaches Weibo; its failed answer comes back to the activity. */
        @Override
        public boolean sendRequest(Activity activity, BaseRequest request) {
            activity.startActivity(new Intent(activity, activity.getClass())
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .putExtra(EXTRA_ERR_CODE, WBConstants.ErrorCode.ERR_FAIL)
                    .putExtra(EXTRA_ERR_MSG, "无法连接微博客户端"));
            return false;
        }

        @Override
        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
            if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                return false;
            }
            BaseResponse response = new BaseResponse();
            response.errCode = intent.getIntExtra(EXTRA_ERR_CODE, WBConstants.ErrorCode.ERR_FAIL);
            response.errMsg = intent.getStringExtra(EXTRA_ERR_MSG);
            handler.onResponse(response);
            return true;
        }
    }
}
