/*
 * Gives PtrFrameLayout a header of two text lines. The status line is rewritten on every UI
 * change. The last-update line stays hidden until a time has been stored. Times are kept in
 * private shared preferences keyed by the class name of the object passed to
 * setLastUpdateTimeRelateObject. A new time is written each time a refresh completes while such a
 * key is set.
 */
package com.brinelia.h.weight.ptr;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 经典下拉刷新：头部显示下拉状态文字和上次更新时间。
 * 上次更新时间按 setLastUpdateTimeRelateObject 传入对象的类名分别记录。
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

	private static final String PREFS_NAME = "ptr_classic_last_update";

	private final TextView mTitle;
	private final TextView mLastUpdate;
	private String mLastUpdateKey;

	public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		LinearLayout header = new LinearLayout(context);
		header.setOrientation(LinearLayout.VERTICAL);
		header.setGravity(Gravity.CENTER);
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
				getResources().getDisplayMetrics());
		header.setPadding(0, padding, 0, padding);
		mTitle = new TextView(context);
		mTitle.setTextColor(0xFF333333);
		mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		mLastUpdate = new TextView(context);
		mLastUpdate.setTextColor(0xFF999999);
		mLastUpdate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		mLastUpdate.setVisibility(View.GONE);
		header.addView(mTitle);
		header.addView(mLastUpdate);
		setHeaderView(header);
		// Sets the first pull hint, since the parent only calls onUIChange on later changes.
		onUIChange(STATUS_INIT, false);
	}

	/**
	 * 同一个类的页面共用一个上次更新时间
	 */
	public void setLastUpdateTimeRelateObject(Object object) {
		// object must not be null; every instance of the same class reads and writes one shared
		// stored time.
		mLastUpdateKey = object.getClass().getName();
		showLastUpdate();
	}

	@Override
	protected void onUIChange(byte status, boolean overRefreshLine) {
		if (status == STATUS_LOADING) {
			mTitle.setText("正在刷新...");
		} else if (status == STATUS_COMPLETE) {
			mTitle.setText("刷新完成");
		} else if (overRefreshLine) {
			mTitle.setText("松开立即刷新");
		} else {
			mTitle.setText("下拉刷新");
		}
	}

	@Override
	protected void onRefreshComplete() {
		if (mLastUpdateKey != null) {
			prefs().edit().putLong(mLastUpdateKey, System.currentTimeMillis()).apply();
			showLastUpdate();
		}
	}

	private void showLastUpdate() {
		long time = prefs().getLong(mLastUpdateKey, 0);
		// A missing key reads as 0, so the line stays hidden until a first completed refresh
		// stores a time.
		if (time > 0) {
			mLastUpdate.setText("上次更新：" + new SimpleDateFormat("MM-dd HH:mm").format(new Date(time)));
			mLastUpdate.setVisibility(View.VISIBLE);
		}
	}

	private SharedPreferences prefs() {
		return getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}
}
