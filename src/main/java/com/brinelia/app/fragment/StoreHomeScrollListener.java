/*
 * Fades the store home header's background in as the scroll view moves down, using only the new
 * vertical offset.
 */
package com.brinelia.app.fragment;

import com.brinelia.h.weight.scrollview.ObservableScrollView;
import com.brinelia.h.weight.scrollview.OnScrollChangedListener;

class StoreHomeScrollListener implements OnScrollChangedListener {
    final StoreHomeFragment     fragment;

    StoreHomeScrollListener(StoreHomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged(final ObservableScrollView observableScrollView, final int n, int n2, final int n3, final int n4) {
        // header alpha follows half the vertical scroll, clamped to 0..255
        n2 /= 2;
        // For example, a scrollY of 300 gives 150, while 600 gives 300 and is capped to 255. A
        // negative overscroll of -20 gives -10 and is raised to 0.
        if (n2 < 255) {
            if (n2 <= 0) {
                n2 = 0;
            }
        }
        else {
            n2 = 255;
        }
        // The header must have a background drawable, since its alpha is set directly.
        this.fragment.home_header.getBackground().setAlpha(n2);
    }
}
