/*
 * Static checks on whether the content view sits at an edge, built on View.canScrollVertically;
 * null content counts as not pullable. The frame, header and footer arguments are never read. The
 * last four methods all forward to the pull-down check.
 */
package com.brinelia.h.weight.ptr;

import android.view.View;

/**
 * 判断内容视图能否被拉动：已滚动到顶部（或底部）时才交给下拉（上拉）处理。
 */
public class PtrUtils {

	/**
	 * 内容为空或还能向上滚动时返回 false
	 */
	public static boolean checkContentCanBePulledDown(PtrFrame frame, View content, View header) {
		// Direction -1 asks whether the content can still scroll toward its top.
		return content != null && !content.canScrollVertically(-1);
	}

	/**
	 * 内容为空或还能向下滚动时返回 false
	 */
	public static boolean checkContentCanBePulledUp(PtrFrame frame, View content, View footer) {
		return content != null && !content.canScrollVertically(1);
	}

	public static boolean canPullDown(PtrFrame frame, View content, View header) {
		return checkContentCanBePulledDown(frame, content, header);
	}

	public static boolean canRefreshContent(PtrFrame frame, View content, View header) {
		return checkContentCanBePulledDown(frame, content, header);
	}

	public static boolean checkContentCanBePulled(PtrFrame frame, View content, View header) {
		return checkContentCanBePulledDown(frame, content, header);
	}

	public static boolean checkContent(PtrFrame frame, View content, View header) {
		return checkContentCanBePulledDown(frame, content, header);
	}
}
