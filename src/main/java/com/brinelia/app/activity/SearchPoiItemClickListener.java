/*
 * Returns the tapped point of interest to the calling activity under the poi extra with RESULT_OK,
 * then finishes.
 */
package com.brinelia.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SearchPoiItemClickListener implements AdapterView.OnItemClickListener{
	final MapSearchActivity activity;
	
	SearchPoiItemClickListener(MapSearchActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		Intent intent = new Intent();
		// position must index poiItems, the list behind this view.
		intent.putExtra("poi", this.activity.poiItems.get(position));
		this.activity.setResult(Activity.RESULT_OK, intent);
		this.activity.finishs();
	}
	
}
