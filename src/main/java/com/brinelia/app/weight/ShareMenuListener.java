/*
 * Lets a host show a share menu for a title and URL, or share JSON content to a given type.
 */
package com.brinelia.app.weight;

public interface ShareMenuListener {
	/**
	 * 显示分享菜单
	 */
	void showShareMenu(String title, String shareUrl);
	/**
	 * 分享到。。。
	 */
	void snshareTo(String type, String json);
}
