/*
 * Location listener for LocationTestActivity that appends one log line to
 * nativeLocationStringBuilder for each non-null fix. The line holds the distance from
 * oldNativeLatitude and oldNativeLongitude to the new position, followed by the new coordinates.
 * The provider and status callbacks do nothing.
 */
package com.brinelia.app.activity;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.brinelia.utils.DistanceUtils;

class LocationChangeListener implements LocationListener {

    final LocationTestActivity activity;

    LocationChangeListener(LocationTestActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onLocationChanged(Location location) {
		if(location != null){
			// The reference point is never updated here, so every distance is measured from the
			// same stored coordinates. The "K" argument goes to DistanceUtils unchanged.
			activity.nativeLocationStringBuilder.append("distance:"+DistanceUtils.distance(activity.oldNativeLatitude, activity.oldNativeLongitude, location.getLatitude(), location.getLongitude(), "K")+" change Lat: " + location.getLatitude() + " Lng: " + location.getLongitude() + "\n");
		}
		
	}

	@Override
	public void onProviderDisabled(String provider) {}

	@Override
	public void onProviderEnabled(String provider) {}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {}
	
}
