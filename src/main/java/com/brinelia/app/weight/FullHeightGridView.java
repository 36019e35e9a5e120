/*
 * A GridView that measures to the full height of its content rather than to the height its parent
 * offers.
 */
package com.brinelia.app.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 
 * 实现滚动条的高度=内容高度
 * 
 */
public class FullHeightGridView extends GridView {

	public FullHeightGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FullHeightGridView(Context context) {
		super(context);
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size that fits the 30-bit size field of a
		// MeasureSpec; with AT_MOST the grid sizes itself to all its rows.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
