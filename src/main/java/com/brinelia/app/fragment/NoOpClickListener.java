/*
 * Click listener that does nothing; it only holds a fragment reference.
 */
package com.brinelia.app.fragment;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
	final HYDFragment fragment;

	NoOpClickListener(HYDFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		//NO-OP
	}
}
