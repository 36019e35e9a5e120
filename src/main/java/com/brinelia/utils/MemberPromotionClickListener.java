/*
 * Checks the member price typed into a TypedDialog when its button is pressed. The tag, kept
 * current by MemberPriceInputWatcher, must hold a positive number, or a toast asks for one. For a
 * valid entry the callback learns whether the dialog opened with a nonzero price.
 */
package com.brinelia.utils;

import android.view.View;

import com.brinelia.app.ActivityStack;
import com.brinelia.app.activity.BaseActivity;
import com.brinelia.app.callback.BooleanCallback;
import com.brinelia.app.weight.DebouncedClickListener;
import com.brinelia.app.weight.TypedDialog;

final class MemberPromotionClickListener extends DebouncedClickListener {
    final TypedDialog dialog;
    final BooleanCallback callback;
    final String price;

    MemberPromotionClickListener(TypedDialog dialog, BooleanCallback callback, String price) {
        this.dialog = dialog;
        this.callback = callback;
        this.price = price;
    }

    @Override
    protected void onThrottledClick(View v) {
        // an empty, unparsable or non-positive tag shows a toast and stops.
        if (StringUtils.isEmpty(dialog.getTag())) {
            ((BaseActivity) ActivityStack.getInstance().getCurrentActivity()).showToast("请输入促销价");
        } else if (parseTag(dialog.getTag()) <= 0) {
            ((BaseActivity) ActivityStack.getInstance().getCurrentActivity()).showToast("请输入促销价");
        } else if (callback != null) {
            // price is the value given at construction, not the typed one: "" or "0" give false,
            // "8.80" gives true, and text that does not parse throws NumberFormatException.
            callback.onResult(!StringUtils.isEmpty(price) && Double.parseDouble(price) != 0);
        }
    }

    /**
     * Text that Double.parseDouble rejects, e.g. "abc", counts as 0, so it fails the positive
     * check.
     */
    private static double parseTag(String tag) {
        try {
            return Double.parseDouble(tag);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
