/*
 * Reverse-geocoding callback created for a single AMapLocation. On a reverse-geocoding result it
 * checks three sources in order and reads the first one present: a non-empty neighborhood, then
 * the first POI when the list is non-empty, then a non-empty formatted address. Forward-geocoding
 * results are ignored.
 */
package com.brinelia.app.activity;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;

class LocationGeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {

    final LocationTestActivity activity;
    final AMapLocation location;

    LocationGeocodeListener(LocationTestActivity activity, AMapLocation location) {
        this.activity = activity;
        this.location = location;
    }

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		location.getAddress();
		if (!TextUtils.isEmpty(result.getRegeocodeAddress().getNeighborhood())) {
			result.getRegeocodeAddress().getNeighborhood();
		} else if (result.getRegeocodeAddress().getPois() != null && result.getRegeocodeAddress().getPois().size() > 0) {
			result.getRegeocodeAddress().getPois().get(0).toString();
		} else if (!TextUtils.isEmpty(result.getRegeocodeAddress().getFormatAddress())) {
			result.getRegeocodeAddress().getFormatAddress();
		}
	}
	
}
