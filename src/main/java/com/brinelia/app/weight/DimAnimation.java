/*
 * Animates the dialog window from opaque to transparent. Each frame sets alpha to 1 minus the
 * interpolated time, so at 0.25 the window alpha is 0.75.
 */
package com.brinelia.app.weight;

import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class DimAnimation extends Animation {

	final AnimatedDialog dialog;

	DimAnimation(AnimatedDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
		layoutParams.alpha = 1 - interpolatedTime;
		dialog.getWindow().setAttributes(layoutParams);
	}
}
