package com.alibaba.mobileim.channel.util;

/**
 * Stand-in for the OpenIM SDK's account-id helper. This stand-in's ids carry no site prefix, so
 * the short form of an id is the id itself.
 */
public class AccountUtils {
    public static String getShortUserID(String userId) {
        return userId;
    }
}
