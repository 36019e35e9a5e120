/*
 * Formats the end date chosen in the update screen's picker as zero-padded year-month-day and
 * writes it both to the end-time text view and to the end time of the loaded red packet, reaching
 * the activity through the click listener that opened the dialog.
 */
package com.brinelia.app.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import cn.jiajixin.nuwa.Hack;

class UpdateEndDateSetListener implements DatePickerDialog.OnDateSetListener {

    final UpdateEndDateClickListener owner;

    UpdateEndDateSetListener(UpdateEndDateClickListener paramUpdateEndDateClickListener) {
        this.owner = paramUpdateEndDateClickListener;
        // reference Nuwa's Hack class
        Hack.class.getClass();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Months from DatePicker start at 0, so 1 is added; values below 10 get a leading zero,
        // e.g. monthOfYear 8 and day 9 become 09 and 09.
        String str = year + "-" + (monthOfYear + 1 >= 10 ? (monthOfYear + 1) : "0" + (monthOfYear + 1)) + "-"
                + (dayOfMonth >= 10 ? dayOfMonth : "0" + dayOfMonth);
        owner.activity.txt_end_time.setText(str);
        owner.activity.redPacketAdded.setEndTime(str);
    }
}
