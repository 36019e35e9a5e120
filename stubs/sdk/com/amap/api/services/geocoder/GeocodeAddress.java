package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/**
 * Stand-in for AMap's GeocodeAddress, an entry of a GeocodeResult (never made here).
 */
public abstract class GeocodeAddress {
    public abstract String getBuilding();

    public abstract String getCity();

    public abstract String getDistrict();

    public abstract String getFormatAddress();

    public abstract String getNeighborhood();

    public abstract String getProvince();

    public abstract LatLonPoint getLatLonPoint();

    public abstract String getLevel();

    public abstract String getTownship();
}
