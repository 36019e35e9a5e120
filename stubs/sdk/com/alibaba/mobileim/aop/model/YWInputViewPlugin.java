package com.alibaba.mobileim.aop.model;

/**
 * Stand-in for the OpenIM SDK's input-box plugin (an extension entry of the chat input).
 */
public class YWInputViewPlugin {
    private final int id;
    private boolean needHide;
    private int index;

    public YWInputViewPlugin(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setNeedHide(boolean needHide) {
        this.needHide = needHide;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
