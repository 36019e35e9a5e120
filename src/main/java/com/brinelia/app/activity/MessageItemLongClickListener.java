/*
 * Shows the delete popup for a long-pressed message row, placed from the row's position on screen.
 */
package com.brinelia.app.activity;

import android.view.View;
import android.widget.AdapterView;

class MessageItemLongClickListener implements AdapterView.OnItemLongClickListener{

	final MessageSecondaryActivity activity;
	
	MessageItemLongClickListener(MessageSecondaryActivity activity){
		this.activity = activity;
	}
	
	@Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,int position, long id) {
        // getLocationOnScreen fills this two-slot array with the row's x and y.
        int[] location = {0, 0};
        view.getLocationOnScreen(location);
        this.activity.showDeleteWindow(view, new MessageDeleteClickListener(this, position), location);
        // Returning true consumes the long press, so the list's item click doesn't also fire.
        return true;
    }
	
}
