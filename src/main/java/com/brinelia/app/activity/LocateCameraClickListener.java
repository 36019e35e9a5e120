/*
 * Recentres the map camera, with animation, on the last location fix held by MapSearchActivity
 * when the view is tapped.
 */
package com.brinelia.app.activity;

import android.view.View;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;

class LocateCameraClickListener implements View.OnClickListener{

	final MapSearchActivity activity;
	
	LocateCameraClickListener(MapSearchActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Before the first fix amapLocation is null and the tap does nothing.
		if (this.activity.amapLocation != null) {
			this.activity.aMap.animateCamera(CameraUpdateFactory
					.changeLatLng(new LatLng(this.activity.amapLocation.getLatitude(),
							this.activity.amapLocation.getLongitude())));
		}
	}
	
}
