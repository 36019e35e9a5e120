/*
 * Returns the tapped search result to the calling activity under the poi extra with RESULT_OK,
 * then finishes.
 */
package com.brinelia.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SearchPoiSearchItemClickListener implements AdapterView.OnItemClickListener{
	final MapSearchActivity activity;
	
	SearchPoiSearchItemClickListener(MapSearchActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		Intent intent = new Intent();
		// position must index poiSearchItems, the list behind the search results view.
		intent.putExtra("poi",this.activity.poiSearchItems.get(position));
		this.activity.setResult(Activity.RESULT_OK, intent);
		this.activity.finishs();
	}
	
}
