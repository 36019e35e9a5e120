package com.brinelia.h.weight.ptr;

import android.view.View;

/**
 * 同时支持上拉加载更多的 PtrHandler（需 setLoadMoreEnable(true)）
 */
public abstract class PtrDefaultHandler2 extends PtrDefaultHandler {

	/**
	 * 手指上拉时询问是否可以开始上拉
	 */
	public abstract boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer);

	/**
	 * 开始加载更多
	 */
	public abstract void onLoadMoreBegin(PtrFrameLayout frame);
}
