/*
 * Runs after the exit animation. It calls the dialog's real cancel, which also notifies any cancel
 * listener, or else its real dismiss.
 */
package com.brinelia.app.weight;

class DismissRunnable implements Runnable {

	final AnimationEndListener listener;

	DismissRunnable(AnimationEndListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		if (listener.dialog.finishOnExit) {
			listener.dialog.cancelWithoutAnimation();
		} else {
			listener.dialog.dismissWithoutAnimation();
		}
	}
}
