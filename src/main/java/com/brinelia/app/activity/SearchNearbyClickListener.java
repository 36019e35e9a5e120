/*
 * Switches MapSearchActivity into search mode and lists points of interest around the current
 * location with an empty keyword.
 */
package com.brinelia.app.activity;

import android.view.View;

import com.amap.api.services.core.LatLonPoint;

class SearchNearbyClickListener implements View.OnClickListener{
	final MapSearchActivity activity;
	
	SearchNearbyClickListener(MapSearchActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.isSearch = true;
		this.activity.listSearch.setVisibility(View.VISIBLE);
		// Without a location fix the list is shown, but no search starts.
		if (this.activity.amapLocation != null) {
			LatLonPoint latLonPoint = new LatLonPoint(this.activity.amapLocation.getLatitude(), this.activity.amapLocation.getLongitude());
			this.activity.searchPoiAround("",latLonPoint);
		}
	}
	
}
