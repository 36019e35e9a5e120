package com.brinelia.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brinelia.app.activity.BaseActivity;

/**
 * 屏幕、键盘相关工具类
 */
public class ScreenUtils {

	/**
	 * Posts an empty message with the given what.
	 */
	public static void sendMessage(Handler handler, int what) {
		Message message = new Message();
		message.what = what;
		handler.sendMessage(message);
	}

	/**
	 * Height of the system status bar in pixels, 0 when the platform does not say.
	 */
	public static int getStatusBarHeight(Context context) {
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			return context.getResources().getDimensionPixelSize(resourceId);
		}
		return 0;
	}

	/**
	 * Closes the soft keyboard of the view that has focus in the activity, if any.
	 */
	public static void hideSoftKeyboard(Activity activity) {
		View focus = activity.getCurrentFocus();
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public static void hideSoftInput(Activity activity) {
		hideSoftKeyboard(activity);
	}

	/**
	 * Closes the loading dialog of the app's own activities.
	 */
	public static void dismissLoading(Activity activity) {
		if (activity instanceof BaseActivity) {
			((BaseActivity) activity).dismissLoadingDialog();
		}
	}
}
