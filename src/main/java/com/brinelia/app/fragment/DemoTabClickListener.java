/*
 * Click listener that keeps its DemoTabFragment but does nothing when clicked.
 */
package com.brinelia.app.fragment;

import android.view.View;

class DemoTabClickListener implements View.OnClickListener {

	final DemoTabFragment fragment;

	DemoTabClickListener( DemoTabFragment fragment ){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

	}
}
