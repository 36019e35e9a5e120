package com.amap.api.services.geocoder;

import java.util.List;

/**
 * Stand-in for AMap's GeocodeResult, the answer to a forward geocode. The app asks for none, so
 * the stand-in GeocodeSearch never makes one.
 */
public abstract class GeocodeResult {
    public abstract List<GeocodeAddress> getGeocodeAddressList();
}
