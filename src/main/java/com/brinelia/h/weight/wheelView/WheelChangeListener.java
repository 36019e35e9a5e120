package com.brinelia.h.weight.wheelView;

/**
 * LoopView 滚动停下且选中项改变时回调
 */
public interface WheelChangeListener {

	/**
	 * @param index 新选中项在列表中的下标
	 */
	void onWheelScrolled(int index);
}
