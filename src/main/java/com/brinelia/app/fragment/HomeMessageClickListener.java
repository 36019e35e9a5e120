/*
 * Opens the message center for a logged-in user and the login screen for anyone else.
 */
package com.brinelia.app.fragment;

import android.content.Intent;
import android.view.View;

import com.brinelia.app.Hgj;
import com.brinelia.app.activity.BaseActivity;
import com.brinelia.app.activity.LoginActivity;
import com.brinelia.app.activity.MessageCenterActivity;

/**
 * 消息中心
 */
class HomeMessageClickListener implements View.OnClickListener{

    final HomeFragment fragment;

    HomeMessageClickListener(HomeFragment homeFragment) {
        fragment=homeFragment;
    }

    @Override
    public void onClick(View v) {
        if(Hgj.getInstance().isLoggedIn()) {
            // The host activity must be a BaseActivity, because it is cast to call startActivitys.
            Intent intent = new Intent(fragment.getActivity(), MessageCenterActivity.class);
            ((BaseActivity) fragment.getActivity()).startActivitys(intent);
        } else {
            Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
            // Started from the fragment, so the login result with request code 117 comes back to
            // the fragment's onActivityResult.
            fragment.startActivityForResult(intent, 117);
        }
    }
}
