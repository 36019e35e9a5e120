/*
 * Empties the map search text field when the clear button is tapped.
 */
package com.brinelia.app.activity;

import android.view.View;

class SearchClearClickListener implements View.OnClickListener{
	final MapSearchActivity activity;
	
	SearchClearClickListener(MapSearchActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.searchEdt.setText("");
	}
	
}
