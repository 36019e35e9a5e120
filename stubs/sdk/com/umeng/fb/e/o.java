package com.umeng.fb.e;

import java.util.Map;

/**
 * Stand-in for UMeng feedback's user info (obfuscated name): c() = getContact, a(Map) = setContact.
 */
public class o {
    private Map<String, String> contact;

    public Map<String, String> c() {
        return contact;
    }

    public void a(Map<String, String> contact) {
        this.contact = contact;
    }
}
