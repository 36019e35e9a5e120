/*
 * Opens the message center screen on click. The launch goes through the hosting BaseActivity's
 * startActivitys.
 */
package com.brinelia.app.fragment;

import android.content.Intent;
import android.view.View;

import com.brinelia.app.activity.BaseActivity;
import com.brinelia.app.activity.MessageCenterActivity;

class MineMessageClickListener implements View.OnClickListener {
    final MineFragment     fragment;

    MineMessageClickListener(MineFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        // getActivity() is cast to BaseActivity, so the fragment must be attached to one when the
        // click happens.
        final Intent intent = new Intent(this.fragment.getActivity(), MessageCenterActivity.class);
        ((BaseActivity)this.fragment.getActivity()).startActivitys(intent);
    }
}
