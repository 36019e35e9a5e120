package com.brinelia.app.activity;

import cn.feng.skin.manager.listener.ISkinUpdate;

/**
 * A screen the skin manager tells about skin changes (MainActivity attaches itself in onResume and
 * detaches in onDestroy).
 */
public class BaseSkinActivity extends BaseActivity implements ISkinUpdate {

    /**
     * No view of these screens takes skin attributes, so a new skin leaves nothing to re-apply.
     */
    @Override
    public void onThemeUpdate() {
    }
}
