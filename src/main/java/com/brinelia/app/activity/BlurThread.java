/*
 * Background thread that downloads the store image at StoreInfoActivity.imgUrl, scales and blurs
 * it, and posts the bitmap to the activity's mHandler with what code 122, the code
 * StoreInfoHandler turns into the layout background.
 */
package com.brinelia.app.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Message;

import com.brinelia.app.Hgj;
import com.brinelia.app.R;
import com.brinelia.utils.BitmapUtils;
import com.brinelia.utils.ImageBlur;
import com.squareup.picasso.Picasso;

import java.io.IOException;

class BlurThread extends Thread {
	final StoreInfoActivity activity;

	BlurThread(StoreInfoActivity storeInfoActivity) {
		activity = storeInfoActivity;
	}

	@Override
	public void run() {
		try {
			// Picasso's get() loads synchronously and may not run on the main thread, hence this
			// worker thread.
			Bitmap blurred = ImageBlur.scaleAndBlur(Picasso
					.with(Hgj.getInstance())
					.load(activity.imgUrl).get(), 25);
			if (blurred != null) {
				Message message = new Message();
				message.what = 122;
				message.obj = blurred;
				activity.mHandler.sendMessage(message);
			}
		} catch (IOException e) {
			e.printStackTrace();
			// fall back to the bundled image when the remote one cannot be loaded
			Bitmap fallback;
			// The two-argument getDrawable exists only from API 21; older devices use the
			// one-argument form.
			if (Build.VERSION.SDK_INT >= 21) {
				fallback = BitmapUtils.drawableToBitmap(Hgj.getInstance()
						.getResources().getDrawable(R.drawable.haitao, null));
			} else {
				fallback = BitmapUtils.drawableToBitmap(Hgj.getInstance()
						.getResources().getDrawable(R.drawable.haitao));
			}
			if (fallback != null) {
				Message message = new Message();
				message.what = 122;
				message.obj = fallback;
				activity.mHandler.sendMessage(message);
			}
		}
	}
}
