package com.brinelia.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.h.bean.redpacket.RedPacketAmount;

/**
 * Keeps the limit amount of one row of activity.lists in step with its text field.
 */
class AddLimitAmountWatcher implements TextWatcher {

    /**
     * This is a fixed index into activity.lists. It must still point at the same row when the text
     * changes.
     */
    final int position;
    final RedPackageAddActivity activity;

    AddLimitAmountWatcher(RedPackageAddActivity paramRedPackageAddActivity, int index) {
        this.activity = paramRedPackageAddActivity;
        // reference Nuwa's Hack class
        Hack.class.getClass();
        this.position = index;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text is stored as 0. Any other text is parsed as a double; text that does not
        // parse, such as a lone ".", is stored as 0 too.
        if (s.length() <= 0) {
            ((RedPacketAmount) activity.lists.get(position)).setLimitAmount(0.00);
        } else {
            try {
                ((RedPacketAmount) activity.lists.get(position)).setLimitAmount(Double.parseDouble(s.toString()));
            } catch (NumberFormatException e) {
                ((RedPacketAmount) activity.lists.get(position)).setLimitAmount(0.00);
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
