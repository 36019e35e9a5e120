package com.brinelia.app.weight.ptr;

/**
 * 即 h.weight.ptr.PtrUtils
 */
public class PtrUtils extends com.brinelia.h.weight.ptr.PtrUtils {
}
