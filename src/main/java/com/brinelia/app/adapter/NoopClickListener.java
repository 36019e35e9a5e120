/*
 * Click handler that does nothing; GoodsAdapter sets it on the hidden detail button.
 */
package com.brinelia.app.adapter;

import android.view.View;

class NoopClickListener implements View.OnClickListener {
    final GoodsAdapter owner;

    NoopClickListener(GoodsAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onClick(View v) {
    }
}
