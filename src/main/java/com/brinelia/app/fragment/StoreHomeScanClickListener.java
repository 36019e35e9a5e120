/*
 * Opens the capture screen with openNew set to true and slides it in from the right. It then logs
 * two analytics events that share one label string.
 */
package com.brinelia.app.fragment;

import android.content.Intent;
import android.view.View;

import com.brinelia.app.Hgj;
import com.brinelia.app.R;
import com.brinelia.app.activity.BaseActivity;
import com.brinelia.app.activity.CaptureActivity;
import com.umeng.analytics.MobclickAgent;

class StoreHomeScanClickListener implements View.OnClickListener {
    final StoreHomeFragment     fragment;

    StoreHomeScanClickListener(StoreHomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        final Intent intent = new Intent(this.fragment.getActivity(), CaptureActivity.class);
        intent.putExtra("openNew", true);
        ((BaseActivity)this.fragment.getActivity()).startActivity(intent);
        // The transition is set straight after startActivity, so it applies to this launch.
        this.fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // The same label is recorded twice, once under the main_header event and once under
        // scanCode.
        MobclickAgent.onEvent(Hgj.getInstance(), "main_header", "\u626b\u4e00\u626b");
        MobclickAgent.onEvent(Hgj.getInstance(), "scanCode", "\u626b\u4e00\u626b");
    }
}
