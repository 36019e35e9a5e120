package com.brinelia.h.weight.bottomBar;

/**
 * 底部导航栏的回调
 */
public interface OnBottomBarListener {

	/**
	 * 选中 position 前调用，返回 true 时取消这次切换
	 */
	boolean onTabIntercept(int position, int oldPosition);

	void onTabSelected(int position, int prePosition);

	void onTabUnselected(int position);

	/**
	 * 点击已选中的 tab
	 */
	void onTabReselected(int position);
}
