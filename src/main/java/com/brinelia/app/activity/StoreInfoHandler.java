/*
 * Sets StoreInfoActivity's parent_layout background to the bitmap carried by a code 122 message,
 * as BlurThread sends.
 */
package com.brinelia.app.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

class StoreInfoHandler extends Handler {
	final StoreInfoActivity activity;

	StoreInfoHandler(StoreInfoActivity storeInfoActivity) {
		activity = storeInfoActivity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 122:
			// View.setBackground exists only from API 16, so older devices use
			// setBackgroundDrawable.
			if (Build.VERSION.SDK_INT < 16) {
				activity.parent_layout
						.setBackgroundDrawable(new BitmapDrawable(
								(Bitmap) message.obj));
				return;
			}
			activity.parent_layout.setBackground(new BitmapDrawable(
					(Bitmap) message.obj));
			return;
		}

	}
}
