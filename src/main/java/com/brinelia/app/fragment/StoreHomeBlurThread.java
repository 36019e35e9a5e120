package com.brinelia.app.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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
     * and blurred with argument 25.
     */
    @Override
    public void run() {
        try {
            final Bitmap scaleAndBlur = ImageBlur.scaleAndBlur(Picasso.with(Hgj.getInstance()).load(this.fragment.imgUrl).get(), 25);
            // setBackground exists only from API 16, so older devices use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT < 16) {
                this.fragment.info_top.setBackgroundDrawable(new BitmapDrawable(scaleAndBlur));
            }
            else {
                this.fragment.info_top.setBackground(new BitmapDrawable(scaleAndBlur));
            }
        }
        catch (IOException ex) {
            // If the image cannot be loaded, the header gets a fixed drawable resource instead,
            // with the same API 16 split.
            ex.printStackTrace();
            if (Build.VERSION.SDK_INT < 16) {
                this.fragment.info_top.setBackgroundDrawable(Hgj.getInstance().getResources().getDrawable(2130838245));
            }
            else {
                this.fragment.info_top.setBackground(Hgj.getInstance().getResources().getDrawable(2130838245));
            }
        }
    }
}
