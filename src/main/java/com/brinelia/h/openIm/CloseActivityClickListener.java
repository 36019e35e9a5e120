/*
 * Click handler that finishes the activity hosting the given fragment; the chatting UI reference
 * it keeps is not read when clicked.
 */
package com.brinelia.h.openIm;

import android.support.v4.app.Fragment;
import android.view.View;

class CloseActivityClickListener implements View.OnClickListener {
    final Fragment fragment;
    final HgjChattingUICustom chattingUI;

    CloseActivityClickListener(HgjChattingUICustom custom, Fragment fragment) {
        this.chattingUI = custom;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.getActivity().finish();
    }
}
