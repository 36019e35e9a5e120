/*
 * Lays out appended tabs with equal widths and keeps one index selected, starting at 0; a tab
 * click and setCurrentItem take the same path. Moving to another index first asks onTabIntercept,
 * then swaps the selected states and reports onTabSelected before onTabUnselected. Choosing the
 * current index only reports onTabReselected.
 */
package com.brinelia.h.weight.bottomBar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航栏：横向平分的若干 BottomBarTab，同一时刻选中一个（初始为第 0 个）。
 * 点击 tab 与 setCurrentItem 效果相同：先问 onTabIntercept，再切换并回调。
 */
public class BottomBar extends LinearLayout {

	private final List<BottomBarTab> mTabs = new ArrayList<BottomBarTab>();
	private OnBottomBarListener mListener;
	private int mCurrentPosition = 0;

	public BottomBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public BottomBar addItem(BottomBarTab tab) {
		// The captured index equals the tab's place in mTabs because tabs are only ever appended.
		tab.setOnClickListener(new TabClickListener(mTabs.size()));
		tab.setSelected(mTabs.size() == mCurrentPosition);
		// Zero width with weight 1 shares the bar's width evenly among the tabs.
		addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		mTabs.add(tab);
		return this;
	}

	public void setOnTabSelectedListener(OnBottomBarListener listener) {
		mListener = listener;
	}

	public void setCurrentItem(int position) {
		// Out-of-range positions are ignored and no callback runs.
		if (position < 0 || position >= mTabs.size()) {
			return;
		}
		if (position == mCurrentPosition) {
			if (mListener != null) {
				mListener.onTabReselected(position);
			}
			return;
		}
		if (mListener != null && mListener.onTabIntercept(position, mCurrentPosition)) {
			return;
		}
		int prePosition = mCurrentPosition;
		mTabs.get(prePosition).setSelected(false);
		mTabs.get(position).setSelected(true);
		mCurrentPosition = position;
		if (mListener != null) {
			// Both callbacks run after the tab states and mCurrentPosition have already changed.
			mListener.onTabSelected(position, prePosition);
			mListener.onTabUnselected(prePosition);
		}
	}

	public int getmCurrentPosition() {
		return mCurrentPosition;
	}

	private class TabClickListener implements View.OnClickListener {
		private final int position;

		TabClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			setCurrentItem(position);
		}
	}
}
