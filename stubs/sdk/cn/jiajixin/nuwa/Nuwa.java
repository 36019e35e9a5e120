package cn.jiajixin.nuwa;

import android.content.Context;
import android.util.Log;

import java.io.File;

/**
 * Stand-in for the Nuwa hot-fix SDK's entry point. The real SDK puts a patch dex ahead of the app's
 * own classes, which only works on Dalvik; here no patch is ever loaded, and each call says so.
 */
public class Nuwa {
    private static final String TAG = "Nuwa";

    public static void init(Context context) {
        Log.d(TAG, "init: hot-fix patching is not available, patches are not loaded");
    }

    public static void loadPatch(Context context, String patchPath) {
        if (!new File(patchPath).isFile()) {
            Log.w(TAG, "patch absent: " + patchPath);
            return;
        }
        Log.w(TAG, "patch present but not loaded: " + patchPath);
    }
}
