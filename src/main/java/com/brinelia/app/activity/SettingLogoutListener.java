/*
 * Debounced logout action. It clears stored user data through Hgj, then opens NewMainActivity with
 * the URL resolved for "MINE". Finally it posts a LogoutEvent on the default EventBus so
 * subscribers elsewhere can react.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.view.View;

import com.brinelia.app.AddressManager;
import com.brinelia.app.Hgj;
import com.brinelia.h.event.LogoutEvent;
import com.brinelia.app.weight.DebouncedClickListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 退出登录
 */
class SettingLogoutListener extends DebouncedClickListener {
    final SettingActivity activity;

    SettingLogoutListener(SettingActivity paramSettingActivity) {
        this.activity = paramSettingActivity;
    }

    @Override
    protected void onThrottledClick(View v) {
        // User data is cleared before the new screen is started.
        Hgj.getInstance().clearUserData();
        Intent localIntent = new Intent(this.activity, NewMainActivity.class);
        localIntent.putExtra("url", AddressManager.resolveUrl("MINE"));
        this.activity.startActivity(localIntent);
        EventBus.getDefault().post(new LogoutEvent());
    }
}
