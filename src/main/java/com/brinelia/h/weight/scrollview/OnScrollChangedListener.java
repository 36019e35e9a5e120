package com.brinelia.h.weight.scrollview;

/**
 * ObservableScrollView 滚动回调
 */
public interface OnScrollChangedListener {

	/**
	 * x、y 为新的滚动位置，oldx、oldy 为之前的位置
	 */
	void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
