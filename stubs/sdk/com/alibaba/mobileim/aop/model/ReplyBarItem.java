/*
 * Holds one reply-bar item's id and settings; only the id can be read back.
 */
package com.alibaba.mobileim.aop.model;

import android.view.View;

/**
 * Stand-in for the OpenIM SDK's chat reply-bar item (an entry under the input box).
 */
public class ReplyBarItem {
    private final int itemId;
    private boolean needHide;
    private View.OnClickListener onClickListener;
    private int itemImageRes;

    public ReplyBarItem(int itemId) {
        this.itemId = itemId;
    }

    public int getItemId() {
        return itemId;
    }

    public void setNeedHide(boolean needHide) {
        this.needHide = needHide;
    }

    public void setOnClicklistener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setItemImageRes(int itemImageRes) {
        this.itemImageRes = itemImageRes;
    }
}
