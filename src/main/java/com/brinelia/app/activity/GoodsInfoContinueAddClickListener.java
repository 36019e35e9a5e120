/*
 * Runs the continue-adding button of the goods-info success dialog. After dismissing the dialog it
 * opens the scanner in goods-add mode when the activity came from a capture. Otherwise it opens
 * the search or add screen, carrying the saved item and an isUpdate flag.
 */
package com.brinelia.app.activity;

import com.brinelia.app.R;
import android.content.Intent;
import android.view.View;

class GoodsInfoContinueAddClickListener implements View.OnClickListener {
	final GoodsInfoSaveHandler handler;

	GoodsInfoContinueAddClickListener(GoodsInfoSaveHandler args) {
		this.handler = args;
	}

	@Override
	public void onClick(View v) {
		handler.activity.dialog.dismiss();
		Intent intent = new Intent(handler.activity,GoodsAddActivity.class);
		if (handler.activity.isSearch) {
			// When the activity came from a search, that screen replaces the add screen as the
			// target.
			intent = new Intent(handler.activity,GoodsSearchActivity.class);
		}
		if (handler.activity.isCapture) {
			CaptureActivity.isGoodsAddMode = true;
			Intent intent1 = new Intent(handler.activity, CaptureActivity.class);
			handler.activity.startActivity(intent1);
			handler.activity.overridePendingTransition(R.anim.scan_slide_up_in, R.anim.stay_still);
		} else {
			intent.putExtra("goodsItem", handler.activity.goodsModel.getItemLib().getItemLib());
			intent.putExtra("isUpdate", true);
			handler.activity.startActivitys(intent);
		}
	}
}
