package com.alibaba.mobileim.aop;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for the OpenIM SDK's advice binder: keeps which app class customises each pointcut.
 */
public class AdviceBinder {
    private static final Map<PointCutEnum, Class<?>> bindings = new EnumMap<PointCutEnum, Class<?>>(PointCutEnum.class);

    public static synchronized void bindAdvice(PointCutEnum pointcut, Class<?> advice) {
        bindings.put(pointcut, advice);
    }

    public static synchronized Class<?> getAdvice(PointCutEnum pointcut) {
        return bindings.get(pointcut);
    }
}
