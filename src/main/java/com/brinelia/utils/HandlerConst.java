package com.brinelia.utils;

/**
 * Message.what values shared by handlers.
 */
public class HandlerConst {

	public static final int SUCCEED = 1;

	public static final int ERROR = 2;
}
