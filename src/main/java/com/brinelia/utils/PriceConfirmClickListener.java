/*
 * Checks the price entered in createPriceInputDialog when its button is pressed. An empty,
 * unparsable or non-positive tag shows a toast; otherwise confirmCallback runs, if one was given.
 * It is a plain listener, so every click is handled.
 */
package com.brinelia.utils;

import android.view.View;

import com.brinelia.app.ActivityStack;
import com.brinelia.app.activity.BaseActivity;
import com.brinelia.app.callback.VoidCallback;
import com.brinelia.app.weight.TypedDialog;

final class PriceConfirmClickListener implements View.OnClickListener {
    final TypedDialog dialog;
    final VoidCallback callback;

    PriceConfirmClickListener(TypedDialog dialog, VoidCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // the top activity must be a BaseActivity, or this
        // throws.
        if (StringUtils.isEmpty(dialog.getTag())) {
            ((BaseActivity) ActivityStack.getInstance().getCurrentActivity()).showToast("请输入价格");
        } else if (parsePrice(dialog.getTag()) <= 0) {
            ((BaseActivity) ActivityStack.getInstance().getCurrentActivity()).showToast("请输入价格");
        } else if (callback != null) {
            // Reached only for a tag that parses above zero, e.g. "0.01", but not "0" or "-5".
            callback.run();
        }
    }

    /**
     * Text that does not parse, such as "." or "abc", becomes 0 and is rejected with the toast.
     */
    private static double parsePrice(String tag) {
        try {
            return Double.parseDouble(tag);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
