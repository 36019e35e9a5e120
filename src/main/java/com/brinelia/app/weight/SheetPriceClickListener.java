/*
 * First row of action mode: calls actionOne on the action callback, then closes the sheet.
 */
package com.brinelia.app.weight;

import android.view.View;

/**
 * 第一个选项点中后执行
 */
class SheetPriceClickListener implements View.OnClickListener {

	final ActionSheetDialog owner;

	SheetPriceClickListener(ActionSheetDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.actionListener.actionOne();
		owner.sheet.dismiss();

	}
}
