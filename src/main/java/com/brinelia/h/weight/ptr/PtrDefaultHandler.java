package com.brinelia.h.weight.ptr;

/**
 * 带有 PtrUtils 内容判断的 PtrHandler
 */
public abstract class PtrDefaultHandler extends PtrUtils implements PtrHandler {
}
