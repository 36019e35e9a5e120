/*
 * Click listener tied to a ChooseDistinctActivity whose onClick does nothing, so a click on the
 * view it is set on has no effect.
 */
package com.brinelia.app.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

class ChooseDistinctNoopClickListener implements View.OnClickListener {
    final ChooseDistinctActivity activity;

    ChooseDistinctNoopClickListener(ChooseDistinctActivity chooseDistinctActivity) {
        this.activity = chooseDistinctActivity;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View view) {
    }
}
