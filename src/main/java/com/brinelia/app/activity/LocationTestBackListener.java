/*
 * Click listener that closes LocationTestActivity by calling its finishs method on each click.
 */
package com.brinelia.app.activity;

import android.view.View;

class LocationTestBackListener implements View.OnClickListener {

    final LocationTestActivity activity;

    LocationTestBackListener(LocationTestActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
		activity.finishs();
	}
}
