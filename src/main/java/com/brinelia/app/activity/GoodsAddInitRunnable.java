/*
 * When run, shows the loading dialog, then requests the shop categories, then wires up the
 * screen's listeners, in that order.
 */
package com.brinelia.app.activity;

/**
 * 线程加载商铺分类，初始化事件监听
 */
class GoodsAddInitRunnable implements Runnable {
	
	final GoodsAddActivity activity;
	
	GoodsAddInitRunnable(GoodsAddActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.showLoadingDialog();
		activity.getShopCat();
		activity.initListener();
	}
	
}
