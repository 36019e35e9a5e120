/*
 * Writes the date picked for the start time to the start time text view and to redPacketAdded.
 */
package com.brinelia.app.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import cn.jiajixin.nuwa.Hack;

class StartDateSetListener implements DatePickerDialog.OnDateSetListener {
	final StartDateClickListener parent;
	StartDateSetListener(StartDateClickListener parent){
		this.parent=parent;
		Class<Hack> hackClass = Hack.class; // hotfix class reference
	}
	
	@Override
	public void onDateSet(DatePicker picker, int year, int month, int day) { 
		
		// Picker months are zero-based, so 1 is added; month and day get a leading zero below 10,
		// e.g. month 8 and day 7 give "-09-07" after the year.
		String date = year+"-"+(month+1>=10?(month+1):("0"+(month+1)))+"-"+(day>=10?day:("0"+day));
		
		parent.activity.txt_start_time.setText(date);
		parent.activity.redPacketAdded.setStartTime(date);
	}
}
