/*
 * Opens a date picker for the start time of the red packet being updated, starting on the year,
 * month and day captured when this listener was created; UpdateStartDateSetListener handles the
 * chosen date.
 */
package com.brinelia.app.activity;

import android.app.DatePickerDialog;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

class UpdateStartDateClickListener implements View.OnClickListener {

    final int day;
    final int month;
    final RedPackageUpdateActivity activity;
    final int year;

    UpdateStartDateClickListener(RedPackageUpdateActivity paramRedPackageUpdateActivity, int paramInt1, int paramInt2, int paramInt3) {
        this.activity = paramRedPackageUpdateActivity;
        // reference Nuwa's Hack class
        Hack.class.getClass();
        this.year = paramInt1;
        this.month = paramInt2;
        this.day = paramInt3;
    }

    @Override
    public void onClick(View v) {
        // The starting date is fixed at construction, so each time the dialog is reopened it
        // starts on that date, not on the last one picked.
        new DatePickerDialog(activity, new UpdateStartDateSetListener(this), year, month, day).show();
    }
}
