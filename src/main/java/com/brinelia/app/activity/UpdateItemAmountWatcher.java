package com.brinelia.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.h.bean.redpacket.RedPacketPrize;

/**
 * Writes the amount field of one row into its RedPacketPrize at a fixed position in
 * activity.lists.
 */
class UpdateItemAmountWatcher implements TextWatcher {

    final RedPackageUpdateActivity activity;
    /**
     * This is a fixed index into activity.lists. It must still point at the same prize when the
     * text changes.
     */
    final int position;

    UpdateItemAmountWatcher(RedPackageUpdateActivity paramRedPackageUpdateActivity, int index) {
        this.activity = paramRedPackageUpdateActivity;
        // reference Nuwa's Hack class
        Hack.class.getClass();
        this.position = index;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text is stored as 0. Text that does not parse as a double, such as a lone ".",
        // is also stored as 0.
        if (s.length() <= 0) {
            ((RedPacketPrize) activity.lists.get(position)).setAmount(0.00);
        } else {
            try {
                ((RedPacketPrize) activity.lists.get(position)).setAmount(Double.parseDouble(s.toString()));
            } catch (NumberFormatException e) {
                ((RedPacketPrize) activity.lists.get(position)).setAmount(0.00);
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
