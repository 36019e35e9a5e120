package com.alibaba.mobileim.aop;

/**
 * Stand-in for the OpenIM SDK's pointcut handed to each advice (customisation) class.
 */
public interface Pointcut {
}
