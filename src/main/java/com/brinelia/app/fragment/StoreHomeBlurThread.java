package com.brinelia.app.fragment;

import com.brinelia.app.R;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.brinelia.app.Hgj;
import com.brinelia.utils.ImageBlur;
import com.squareup.picasso.Picasso;

import java.io.IOException;

class StoreHomeBlurThread extends Thread {
    final StoreHomeFragment fragment;
    
    StoreHomeBlurThread(final StoreHomeFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    /**
     * Picasso's get() loads synchronously, so this runs off the main thread. The bitmap is scaled
     * and blurred with argument 25; the header gets it on the view's own thread.
     */
    @Override
    public void run() {
        Drawable background;
        try {
            background = new BitmapDrawable(ImageBlur.scaleAndBlur(Picasso.with(Hgj.getInstance()).load(this.fragment.imgUrl).get(), 25));
        }
        catch (IOException ex) {
            // If the image cannot be loaded, the header gets a fixed drawable resource instead.
            ex.printStackTrace();
            background = Hgj.getInstance().getResources().getDrawable(R.drawable.store_info_bg);
        }
        final Drawable drawable = background;
        this.fragment.info_top.post(new Runnable() {
            @Override
            public void run() {
                // setBackground exists only from API 16, so older devices use setBackgroundDrawable.
                if (Build.VERSION.SDK_INT < 16) {
                    fragment.info_top.setBackgroundDrawable(drawable);
                }
                else {
                    fragment.info_top.setBackground(drawable);
                }
            }
        });
    }
}
