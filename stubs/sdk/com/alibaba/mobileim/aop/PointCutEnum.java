package com.alibaba.mobileim.aop;

/**
 * Stand-in for the OpenIM SDK's list of places the app may customise.
 */
public enum PointCutEnum {
    CHATTING_FRAGMENT_UI_POINTCUT,
    NOTIFICATION_POINTCUT,
    CHATTING_FRAGMENT_OPERATION_POINTCUT
}
