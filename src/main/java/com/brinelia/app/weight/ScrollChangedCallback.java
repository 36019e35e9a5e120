/*
 * Receives new and old scroll offsets plus their per-axis differences.
 */
package com.brinelia.app.weight;

/**
 * 重写 scrollview onScrollChanged这个方法的回调
 * 
 * 
 */
public interface ScrollChangedCallback {
	public void onScrolled(int l, int t, int oldl, int oldt, int deltaX,int deltaY);

}
