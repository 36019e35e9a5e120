/*
 * Layers default methods so each of the frame's two entry points falls through a chain of
 * overloads until it reaches one the implementer overrides. The check ends at the PtrUtils at-top
 * test. The refresh start ends at an onRefresh that does nothing.
 */
package com.brinelia.h.weight.ptr;

import android.view.View;

/**
 * 下拉刷新回调。PtrFrameLayout 只调用 checkCanDoRefresh(PtrFrameLayout, ...) 与
 * onRefreshBegin(PtrFrameLayout, ...)；各处实现用的是其它写法（PtrFrame 参数，或
 * checkCanRefresh / canRefresh / onRefresh 的名字），默认实现逐个转交，实现哪一个都能被调到。
 */
public interface PtrHandler {

	/**
	 * 手指下拉时询问是否可以开始下拉。content 是内容视图，header 是头部视图。
	 */
	default boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		// The cast selects the PtrFrame overload; without it the call would resolve to this same
		// method and recurse.
		return checkCanDoRefresh((PtrFrame) frame, content, header);
	}

	default boolean checkCanDoRefresh(PtrFrame frame, View content, View header) {
		return checkCanRefresh(frame, content, header);
	}

	default boolean checkCanRefresh(PtrFrame frame, View content, View header) {
		return canRefresh(frame, content, header);
	}

	/**
	 * 没有实现任何一个检查时：内容已滚动到顶部才可以下拉。
	 */
	default boolean canRefresh(PtrFrame frame, View content, View header) {
		return PtrUtils.checkContentCanBePulledDown(frame, content, header);
	}

	/**
	 * 开始刷新
	 */
	default void onRefreshBegin(PtrFrameLayout frame) {
		onRefreshBegin((PtrFrame) frame);
	}

	default void onRefreshBegin(PtrFrame frame) {
		onRefresh(frame);
	}

	default void onRefresh(PtrFrame frame) {
	}
}
