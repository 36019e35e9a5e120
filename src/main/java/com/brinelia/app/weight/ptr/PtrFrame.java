package com.brinelia.app.weight.ptr;

/**
 * app.weight.ptr 一侧的下拉刷新容器，与 h.weight.ptr 是同一套（PtrFrameLayout 实现它）
 */
public interface PtrFrame extends com.brinelia.h.weight.ptr.PtrFrame {
}
