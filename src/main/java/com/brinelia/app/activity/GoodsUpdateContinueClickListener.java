/*
 * Runs the continue button of the goods-edit success dialog. After dismissing the dialog it opens
 * the scanner in goods-add mode when the activity came from a capture. Otherwise it opens the
 * search or add screen carrying the edited item. In both cases the info screen is then finished.
 */
package com.brinelia.app.activity;

import com.brinelia.app.R;
import android.content.Intent;
import android.view.View;

class GoodsUpdateContinueClickListener implements View.OnClickListener {
	final GoodsInfoUpdateHandler handler;

	GoodsUpdateContinueClickListener(GoodsInfoUpdateHandler args) {
		this.handler = args;
	}

	@Override
	public void onClick(View v) {
		handler.activity.dialog.dismiss();
		Intent intent = new Intent(handler.activity,GoodsAddActivity.class);
		if (handler.activity.isSearch) {
			intent = new Intent(handler.activity,GoodsSearchActivity.class);
		}
		if (handler.activity.isCapture) {
			CaptureActivity.isGoodsAddMode = true;
			Intent intent1 = new Intent(handler.activity, CaptureActivity.class);
			handler.activity.startActivity(intent1);
			handler.activity.overridePendingTransition(R.anim.scan_slide_up_in, R.anim.stay_still);
		} else {
			// Only the item is passed here; no isUpdate extra is added.
			intent.putExtra("goodsItem", handler.activity.goodsModel.getItemLib().getItemLib());
		    handler.activity.startActivitys(intent);
		}
		handler.activity.finishs();
	}
}
