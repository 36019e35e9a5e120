/*
 * Routes the frame's two callbacks to this interface's canRefresh and onRefresh, which
 * implementers must supply; because they take this package's PtrFrame, they are the more specific
 * overloads chosen here.
 */
package com.brinelia.app.weight.ptr;

import android.view.View;

import com.brinelia.h.weight.ptr.PtrFrameLayout;

/**
 * app.weight.ptr 写法的下拉刷新回调：canRefresh / onRefresh，设置到任一 PtrClassicFrameLayout 上都可用
 */
public interface PtrHandler extends com.brinelia.h.weight.ptr.PtrHandler {

	boolean canRefresh(PtrFrame frame, View content, View header);

	void onRefresh(PtrFrame frame);

	@Override
	default boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		return canRefresh(frame, content, header);
	}

	@Override
	default void onRefreshBegin(PtrFrameLayout frame) {
		onRefresh(frame);
	}
}
