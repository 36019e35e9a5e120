/*
 * Singleton that drives an in-app update: showUpdateDialog offers the update, a confirm click
 * opens the progress dialog and runs DownloadTask on a new thread, and the downloaded APK is
 * handed to the package installer. Its package-visible fields are the state shared with the
 * listeners, DownloadTask and UpdateHandler. context must be an Activity, because both dialogs
 * cast it. compareVersion is a separate static helper for dotted version strings.
 */
package com.brinelia.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brinelia.app.ActivityStack;
import com.brinelia.app.R;

import java.io.File;

public class UpdateManager {
	private static UpdateManager instance;

	private String updateMessage = "有新版本可以更新了";
	private String extraText = "";

	String saveDir = "";
	String appName = "";
	String apkPath = "";
	String tempFilePath = "";
	String versionName = "";
	String totalSizeText;
	String downloadedSizeText;
	String downloadUrl = "";
	/**
	 * A 0–100 percentage written by the download thread and read by UpdateHandler on message 1.
	 */
	int progress;
	/**
	 * Set by the cancel listeners, checked by DownloadTask after each read, and reset by
	 * getInstance.
	 */
	boolean cancelled;

	UpdateCallback callback;

	/**
	 * Created with the instance, so it binds to the looper of the thread that first calls
	 * getInstance.
	 */
	Handler handler = new UpdateHandler(this);
	/**
	 * One Runnable shared by every download; each startDownload wraps it in a new Thread.
	 */
	private Runnable downloadTask = new DownloadTask(this);
	private Thread downloadThread;

	Context context;
	Dialog updateDialog;
	Dialog progressDialog;

	ProgressBar progressBar;

	/**
	 * Lazily creates the shared instance and clears cancelled on every call, so a download
	 * cancelled earlier does not stop the next one.
	 */
	public static UpdateManager getInstance() {
		if (instance == null) {
			instance = new UpdateManager();
		}
		instance.cancelled = false;
		return instance;
	}

	/** 显示下载进度对话框 */
	final void showDownloadDialog(boolean isForceQuitApp) {
		LayoutInflater inflater = ((Activity) context).getLayoutInflater();
		View v = inflater.inflate(R.layout.common_hint_dialog_layout, null);

		progressDialog = new Dialog(context, R.style.dialog);
		// Back presses and outside touches do not close it; the cancel button and the two cancel
		// listeners decide whether to stop the download or finish the Activity.
		progressDialog.setCancelable(false);
		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		progressDialog.setContentView(v, linearParams);

		TextView mTitle = (TextView) v.findViewById(R.id.dialog_title);
		LinearLayout mDownloadLayout = (LinearLayout) v
				.findViewById(R.id.dialog_download_layout);
		LinearLayout mProgressLayout = (LinearLayout) v
				.findViewById(R.id.dialog_progress_layout);
		progressBar = (ProgressBar) v
				.findViewById(R.id.dialog_progress_progressBar);
		Button mPCancel = (Button) v.findViewById(R.id.dialog_progress_cancel);

		// Reuses the update dialog's layout, hiding its button row and showing the progress row.
		progressBar.setVisibility(View.VISIBLE);
		mDownloadLayout.setVisibility(View.GONE);
		mProgressLayout.setVisibility(View.VISIBLE);
		mTitle.setText("正在下载最新版本");
		mPCancel.setText("取消");
		mPCancel.setOnClickListener(new DownloadCancelListener(this, isForceQuitApp));
		progressDialog.setOnCancelListener(new DialogCancelListener(this, isForceQuitApp));

		DisplayMetrics dm = new DisplayMetrics();
		WindowManager windowManager = ActivityStack.getInstance().currentActivity().getWindowManager();
		windowManager.getDefaultDisplay().getMetrics(dm);
		WindowManager.LayoutParams p = progressDialog.getWindow().getAttributes();
		// Width is 80% of the current activity's screen width, e.g. 1080 pixels gives 864.
		p.width = (int) (dm.widthPixels * 0.8);

		progressDialog.getWindow().setAttributes(p);
		progressDialog.show();

		// The download starts only after progressBar is assigned and the dialog is shown, so
		// progress messages always have a bar to update.
		startDownload();
	}

	/** 开始下载 */
	private void startDownload() {
		downloadThread = new Thread(downloadTask);
		downloadThread.start();
	}

	/** 安装应用 */
	final void installApk() {
		File apkFile = new File(apkPath);
		if (!apkFile.exists())
			return;
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse("file://" + apkFile.toString()),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
		ActivityStack.getInstance().exitApp(context); 
	}

	/** 显示更新对话框 */
	public void showUpdateDialog(Context context, Boolean forceUpdate,
			UpdateCallback callback, String version, String extraText) {
		
		// Context and callback are stored for the listeners, UpdateHandler and DownloadTask, even
		// when the method returns early below.
		this.context = context;
		this.callback = callback;
		// versionName takes extraText, not version; DownloadTask puts it in file names, and
		// LaterClickListener passes it to setIgnoreVersion.
		this.versionName = extraText;
		
		// No dialog is shown for an Activity that is finishing.
		if(((Activity) UpdateManager.this.context).isFinishing()){
			return;
		}

		LayoutInflater inflater = ((Activity) context).getLayoutInflater();
		View v = inflater.inflate(R.layout.common_hint_dialog_layout, null);

		updateDialog = new Dialog(context, R.style.dialog);
		updateDialog.setCancelable(false);
		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		updateDialog.setContentView(v, linearParams);

		TextView mTitle = (TextView) v.findViewById(R.id.dialog_title);
		Button mCancel = (Button) v.findViewById(R.id.dialog_download_cancel);
		Button mOk = (Button) v.findViewById(R.id.dialog_download_ok);

		mTitle.setText("检测到新版本，请选择是否马上更新");
		mOk.setText("立即更新");
		// The version argument becomes downloadUrl in UpdateConfirmListener, so it must be the
		// APK's URL.
		mOk.setOnClickListener(new UpdateConfirmListener(this, version, forceUpdate));
		// forceUpdate must not be null, since it is unboxed here; optional updates get a postpone
		// button, and forced ones get an exit button.
		if (!forceUpdate) {
			mCancel.setText("暂不更新");
			mCancel.setOnClickListener(new LaterClickListener(this, callback, context));
		} else {
			mCancel.setText("退出");
			mCancel.setOnClickListener(new ExitClickListener(this, context));
		}

		DisplayMetrics dm = new DisplayMetrics();
		WindowManager windowManager = ActivityStack.getInstance().currentActivity().getWindowManager();
		windowManager.getDefaultDisplay().getMetrics(dm);
		WindowManager.LayoutParams p = updateDialog.getWindow().getAttributes();
		// The same 80% width rule as the progress dialog.
		p.width = (int) (dm.widthPixels * 0.8);

		updateDialog.getWindow().setAttributes(p);
		updateDialog.show();
	}

	/** Compares versions such as "1.10.0" and "2.0" part by part, by each part's leading digits. */
	public static int compareVersion(String a, String b) {
		// split takes a regex, so the dot is escaped; a missing part counts as 0, so "2.0" equals
		// "2".
		String[] pa = a.split("\\.");
		String[] pb = b.split("\\.");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			// Example: "1.10.0" against "1.9" gives 1 = 1, then 10 > 9, so the result is 1.
			long x = i < pa.length ? leadingNumber(pa[i]) : 0;
			long y = i < pb.length ? leadingNumber(pb[i]) : 0;
			if (x != y) {
				// Only the sign is returned: -1 when a is lower, 1 when it is higher.
				return x < y ? -1 : 1;
			}
		}
		return 0;
	}

	/**
	 * Reads digits up to the first non-digit, e.g. "3rc1" gives 3; a part with no leading digit,
	 * such as "" or "beta", gives 0.
	 */
	private static long leadingNumber(String s) {
		long n = 0;
		for (int i = 0; i < s.length() && Character.isDigit(s.charAt(i)); i++) {
			n = n * 10 + (s.charAt(i) - '0');
		}
		return n;
	}
}
