/*
 * Turns the date chosen in a DatePickerDialog into a zero-padded year-month-day string and writes
 * it both to the end-time text view and to the end time of the red packet being added, reaching
 * the activity through the click listener that opened the dialog.
 */
package com.brinelia.app.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import cn.jiajixin.nuwa.Hack;

class AddEndDateSetListener implements DatePickerDialog.OnDateSetListener {

    final EndDateClickListener host;

    AddEndDateSetListener(EndDateClickListener paramEndDateClickListener) {
        this.host = paramEndDateClickListener;
        // reference Nuwa's Hack class
        Hack.class.getClass();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months start at 0, so 1 is added; a month or day below 10 gets a leading
        // zero, e.g. monthOfYear 2 and day 5 become 03 and 05.
        String str = year + "-" + (monthOfYear + 1 >= 10 ? (monthOfYear + 1) : "0" + (monthOfYear + 1)) + "-"
                + (dayOfMonth >= 10 ? dayOfMonth : "0" + dayOfMonth);
        host.activity.txt_end_time.setText(str);
        host.activity.redPacketAdded.setEndTime(str);
    }
}
