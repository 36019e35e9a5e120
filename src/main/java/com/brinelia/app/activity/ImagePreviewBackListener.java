/*
 * Closes ImagePreViewActivity through its finishs method when DebouncedClickListener passes a
 * click to onThrottledClick.
 */
package com.brinelia.app.activity;

import android.view.View;

import com.brinelia.app.weight.DebouncedClickListener;

class ImagePreviewBackListener extends DebouncedClickListener {

    final ImagePreViewActivity activity;

    ImagePreviewBackListener(ImagePreViewActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onThrottledClick(View v) {
        activity.finishs();
    }
}
