/*
 * Receives skin-loading events and only writes them to the debug log under the app's logTag. It
 * changes no state and keeps the app reference solely for that tag.
 */
package com.brinelia.app;

import cn.feng.skin.manager.listener.ILoaderListener;
import cn.jiajixin.nuwa.Hack;

import com.brinelia.utils.LogUtils;

/**
 * 换肤加载过程的日志回调
 */
class SkinLoadCallback implements ILoaderListener {
	final Hgj app;

    SkinLoadCallback(Hgj app) {
        this.app = app;
        Class<Hack> hack = Hack.class;
    }

	@Override
	public void onStart() {
		LogUtils.debug(app.logTag, "startLoadSkin");
	}

	@Override
	public void onSuccess() {
		LogUtils.debug(app.logTag, "loadSkinSuccess");
		LogUtils.debug(app.logTag, "切换成功");
	}

	@Override
	public void onFailed() {
		LogUtils.debug(app.logTag, "loadSkinFail");
		LogUtils.debug(app.logTag, "切换失败");
	}
}
