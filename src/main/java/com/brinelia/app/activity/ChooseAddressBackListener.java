/*
 * Back button handler for the address chooser; it closes the activity via finishs() and sets no
 * result itself.
 */
package com.brinelia.app.activity;

import android.view.View;

class ChooseAddressBackListener implements View.OnClickListener {
	final ChooseAddressActivity activity;
    
    ChooseAddressBackListener(ChooseAddressActivity paramChooseAddressActivity) {
		this.activity = paramChooseAddressActivity;
	}

	public void onClick(View paramView) {
		activity.finishs();
	}
}
