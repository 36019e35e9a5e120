/*
 * Finishes the exit animation of an AnimatedDialog. It hides the content view and posts the real
 * cancel or dismiss so that it runs after this callback returns.
 */
package com.brinelia.app.weight;

import android.view.View;
import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {

	final AnimatedDialog dialog;

	AnimationEndListener(AnimatedDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		dialog.contentView.setVisibility(View.GONE);
		dialog.contentView.post(new DismissRunnable(this));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
