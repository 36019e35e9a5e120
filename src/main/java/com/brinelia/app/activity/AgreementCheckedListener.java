package com.brinelia.app.activity;

import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.widget.CompoundButton;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.app.Hgj;
import com.brinelia.app.R;

/**
 * Enables the register submit button when the agreement box is checked and disables it when the
 * box is cleared. It also swaps the button background between a yellow and a gray shape, so the
 * button's look matches whether it can be clicked.
 */
class AgreementCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final RegisterActivity activity;

    AgreementCheckedListener(RegisterActivity paramRegisterActivity) {
        this.activity = paramRegisterActivity;
        // reference Nuwa's Hack class
        Hack.class.getClass();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.btn_submit.setClickable(true);
            // The drawable is loaded according to API level: from 21 the activity's own
            // getDrawable is used; from 16 setBackground exists, but the drawable comes from
            // ContextCompat with Hgj.getInstance() as the context; below 16 only
            // setBackgroundDrawable and Resources.getDrawable are available.
            if (Build.VERSION.SDK_INT >= 21) {
                activity.btn_submit.setBackground(activity.getDrawable(R.drawable.button_yellow_shape));
            } else if (Build.VERSION.SDK_INT >= 16) {
                activity.btn_submit.setBackground(ContextCompat.getDrawable(Hgj.getInstance(), R.drawable.button_yellow_shape));
            } else {
                activity.btn_submit.setBackgroundDrawable(Hgj.getInstance().getResources().getDrawable(R.drawable.button_yellow_shape));
            }

        } else {
            // With clickable set to false, taps no longer fire the button; the gray shape is
            // chosen with the same three-way API check as above.
            activity.btn_submit.setClickable(false);
            if (Build.VERSION.SDK_INT >= 21) {
                activity.btn_submit.setBackground(activity.getDrawable(R.drawable.button_gray_shape));
            } else if (Build.VERSION.SDK_INT >= 16) {
                activity.btn_submit.setBackground(ContextCompat.getDrawable(Hgj.getInstance(), R.drawable.button_gray_shape));
            } else {
                activity.btn_submit.setBackgroundDrawable(Hgj.getInstance().getResources().getDrawable(R.drawable.button_gray_shape));
            }

        }
    }
}
