/*
 * Turns an AMap reverse-geocode result into the text shown after "当前地址：" (current address) on the
 * market chooser's location_title. It starts from the address of the AMapLocation it was built
 * with and overrides it by priority: the neighborhood if present, else the formatted address when
 * there are no POIs, else the first POI's toString(). Forward geocode results are ignored.
 */
package com.brinelia.app.activity;

import android.text.TextUtils;

import cn.jiajixin.nuwa.Hack;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeResult;

class MarketRegeocodeSearchListener implements OnGeocodeSearchListener {
    final ChooseMarketActivity activity;
    final AMapLocation geocodeLocation;

    MarketRegeocodeSearchListener(ChooseMarketActivity chooseMarketActivity, AMapLocation aMapLocation) {
        this.activity = chooseMarketActivity;
        this.geocodeLocation = aMapLocation;
        Class<Hack> hackClass = Hack.class;
    }

    @Override // com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener
    public void onGeocodeSearched(GeocodeResult geocodeResult, int resultCode) {
    }

    @Override // com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int resultCode) {
        // Example: an empty neighborhood, a null POI list and a non-empty formatted address give
        // the formatted address; if the formatted address is empty as well, the location's own
        // address remains.
        String towns = this.geocodeLocation.getAddress();
        if (regeocodeResult == null) {
            // No usable result: the location address stays.
        } else if (!TextUtils.isEmpty(regeocodeResult.getRegeocodeAddress().getNeighborhood())) {
            towns = regeocodeResult.getRegeocodeAddress().getNeighborhood();
        } else if (regeocodeResult.getRegeocodeAddress().getPois() == null || regeocodeResult.getRegeocodeAddress().getPois().size() <= 0) {
            if (!TextUtils.isEmpty(regeocodeResult.getRegeocodeAddress().getFormatAddress())) {
                towns = regeocodeResult.getRegeocodeAddress().getFormatAddress();
            }
        } else if (regeocodeResult.getRegeocodeAddress().getPois() != null || regeocodeResult.getRegeocodeAddress().getPois().size() > 0) {
            towns = ((PoiItem) regeocodeResult.getRegeocodeAddress().getPois().get(0)).toString();
        }
        this.activity.location_title.setText("当前地址：" + towns);
    }
}
