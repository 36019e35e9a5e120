/*
 * Handles the choice in the photo source dialog. Item 0 starts the camera with the activity's temp
 * file as output and request code 331, and item 1 starts the activity's image picker. Any other
 * index only dismisses the dialog.
 */
package com.brinelia.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

class PhotoChoiceClickListener implements
		DialogInterface.OnClickListener {
	final GoodsAddNoBarcodeActivity activity;

	PhotoChoiceClickListener(GoodsAddNoBarcodeActivity args) {
		this.activity = args;
	}

	@Override
	public void onClick(DialogInterface dialogy_nobarcode, int which) {
		if (which == 0) {
			Intent intent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					activity.getCameraTempFile());
			activity.startActivityForResult(intent, 331);
		} else if (which == 1) {
			activity.startImagePick();
		}
		// Dismissed after every choice, whichever branch ran.
		dialogy_nobarcode.dismiss();
	}
}
