package com.brinelia.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.h.bean.redpacket.RedPacketPrize;

/**
 * Writes the limit amount field of one row into its RedPacketPrize at a fixed position in
 * activity.lists.
 */
class UpdateItemLimitAmountWatcher implements TextWatcher {

    final RedPackageUpdateActivity activity;
    /**
     * This is a fixed index into activity.lists. It must still point at the same prize when the
     * text changes.
     */
    final int position;

    UpdateItemLimitAmountWatcher(RedPackageUpdateActivity paramRedPackageUpdateActivity, int index) {
        this.activity = paramRedPackageUpdateActivity;
        // reference Nuwa's Hack class
        Hack.class.getClass();
        this.position = index;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text is stored as 0. Any other text must parse as a double; text that does not,
        // such as a lone ".", is stored as 0 too.
        if (s.length() <= 0) {
            ((RedPacketPrize) activity.lists.get(position)).setLimitAmount(0.00);
        } else {
            try {
                ((RedPacketPrize) activity.lists.get(position)).setLimitAmount(Double.parseDouble(s.toString()));
            } catch (NumberFormatException e) {
                ((RedPacketPrize) activity.lists.get(position)).setLimitAmount(0.00);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
