package com.brinelia.app.activity;

import cn.feng.skin.manager.c.c;

/**
 * A screen the skin manager tells about skin changes (MainActivity attaches itself in onResume and
 * detaches in onDestroy).
 */
public class BaseSkinActivity extends BaseActivity implements c {

    /**
     * No view of these screens takes skin attributes, so a new skin leaves nothing to re-apply.
     */
    @Override
    public void onThemeUpdate() {
    }
}
