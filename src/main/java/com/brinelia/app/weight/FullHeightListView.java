/*
 * A ListView that sizes itself to the total height of its rows, ignoring the height limit its
 * parent passes in.
 */
package com.brinelia.app.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 在listView 展示内容上与 scrollView 滚动冲突，重写listView onMeasure()方法
 * 
 * 思路：>>
 *      设置MeasureSpec.makeMeasureSpec的mode为MeasureSpec.AT_MOST，
 *      在AT_MOST模式下size表示布局允许的最大值
 * 
 */
public class FullHeightListView extends ListView {

	public FullHeightListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FullHeightListView(Context context) {
		super(context);
	}

	public FullHeightListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The parent's height spec is thrown away, so the list lays out every row and reports
		// their sum. As a result it no longer scrolls on its own.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
