package com.amap.api.location;

import android.location.Address;
import android.location.Location;
import android.location.LocationManager;

/**
 * Stand-in for AMap's AMapLocation: an Android fix with an error code (0 = located, 12 = no fix)
 * and the address fields Android's Geocoder gives for it.
 */
public class AMapLocation extends Location {
    private final int errorCode;
    private final String errorInfo;
    private String address = "";
    private String country = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private String street = "";
    private String streetNum = "";
    private String aoiName = "";
    private String poiName = "";
    private String adCode = "";

    AMapLocation(Location fix) {
        super(fix);
        errorCode = 0;
        errorInfo = "success";
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    /**
     * Real AMap fills these from its own address data; here each is the matching Android Address
     * field, or an empty string where that field is null.
     */
    void setAddress(Address a, String adCode) {
        this.adCode = adCode;
        address = text(a.getAddressLine(0));
        country = text(a.getCountryName());
        province = text(a.getAdminArea());
        city = text(a.getLocality());
        district = text(a.getSubLocality());
        street = text(a.getThoroughfare());
        streetNum = text(a.getSubThoroughfare());
        aoiName = text(a.getPremises());
        poiName = text(a.getFeatureName());
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /** 1 for a GPS fix, 2 for a network fix, 0 for none. */
    public int getLocationType() {
        // Real AMap gives Wi-Fi, cell and cached fixes their own types; here every fix that is not
        // from GPS is 2.
        return errorCode != 0 ? 0 : LocationManager.GPS_PROVIDER.equals(getProvider()) ? 1 : 2;
    }

    public String getAddress() {
        return address;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    /** Android's Geocoder knows no AMap city codes. */
    public String getCityCode() {
        return "";
    }

    /** The code of the address's area, see {@link com.amap.api.services.core.AdCodes}. */
    public String getAdCode() {
        return adCode;
    }

    public String getAoiName() {
        return aoiName;
    }

    public String getPoiName() {
        return poiName;
    }
}
