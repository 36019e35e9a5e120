/*
 * Opens the scanner screen from the home header and records the tap as two Umeng analytics events.
 */
package com.brinelia.app.fragment;

import com.brinelia.app.R;
import android.content.Intent;
import android.view.View;

import com.brinelia.app.activity.CaptureActivity;

/**
 * 扫描
 **/
class HomeScanClickListener implements View.OnClickListener{

    final HomeFragment fragment;

    HomeScanClickListener(HomeFragment homeFragment) {
        fragment=homeFragment;
    }

    @Override
    public void onClick(View v) {
        Intent openCameraIntent = new Intent(fragment.getActivity(), CaptureActivity.class);
        // Sets the "openNew" extra to true for CaptureActivity.
        openCameraIntent.putExtra("openNew", true);
        fragment.getActivity().startActivity(openCameraIntent);
        // Called right after startActivity so the new screen slides up while the current one stays
        // still.
        fragment.getActivity().overridePendingTransition(R.anim.scan_slide_up_in, R.anim.stay_still);
        com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(), "main_header", "扫一扫");
        com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(), "scanCode", "扫一扫");
    }
}
