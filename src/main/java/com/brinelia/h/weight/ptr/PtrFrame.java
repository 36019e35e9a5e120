package com.brinelia.h.weight.ptr;

/**
 * 下拉刷新的容器，即交给 PtrHandler 的那个 frame（视图本身是 PtrFrameLayout）
 */
public interface PtrFrame {
}
