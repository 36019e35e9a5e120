/*
 * Gives the app package the classic pull-to-refresh layout under its own name and adds nothing to
 * its parent.
 */
package com.brinelia.app.weight.ptr;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 即 h.weight.ptr.PtrClassicFrameLayout
 */
public class PtrClassicFrameLayout extends com.brinelia.h.weight.ptr.PtrClassicFrameLayout {

	public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
