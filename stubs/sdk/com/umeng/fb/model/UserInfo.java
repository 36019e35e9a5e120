package com.umeng.fb.model;

import java.util.Map;

/**
 * Stand-in for UMeng feedback's UserInfo.
 */
public class UserInfo {
    private Map<String, String> contact;

    public Map<String, String> getContact() {
        return contact;
    }

    public void setContact(Map<String, String> contact) {
        this.contact = contact;
    }
}
