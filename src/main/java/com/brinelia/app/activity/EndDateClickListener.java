/*
 * Click handler that opens a DatePickerDialog for the end date on RedPackageAddActivity, passing
 * this object to an AddEndDateSetListener that receives the pick.
 */
package com.brinelia.app.activity;

import android.app.DatePickerDialog;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

class EndDateClickListener implements View.OnClickListener {
	final RedPackageAddActivity activity;
	final int year;
	final int month;
	final int day;
	
	EndDateClickListener(RedPackageAddActivity activity, int year,
			int month, int day) {
		// The starting year, month and day are fixed here, so every opening shows this same date;
		// month uses DatePickerDialog's zero-based numbering.
		this.activity = activity;
		this.year = year;
		this.month = month;
		this.day = day;
		Class<Hack> hackClass = Hack.class; // hotfix class reference
	}
	
    @Override
    public void onClick(View v) {
    	AddEndDateSetListener listener = new AddEndDateSetListener(this); 
     	DatePickerDialog dialog = new DatePickerDialog(activity,listener,year,month,day);
     	 dialog.show();
    }

}
