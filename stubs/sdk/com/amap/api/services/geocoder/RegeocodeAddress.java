package com.amap.api.services.geocoder;

import android.location.Address;
import android.location.Location;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for AMap's RegeocodeAddress, built from what Android's Geocoder finds at a point: the
 * first address names the point, and every address within the query's radius is one of its
 * places. Android knows no AMap city or area codes, neighbourhoods, townships, business areas,
 * AOIs, crossroads or road lists, so those stay empty.
 */
public class RegeocodeAddress {
    private String formatAddress = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private String building = "";
    private StreetNumber streetNumber = new StreetNumber("", "");
    private final List<PoiItem> pois = new ArrayList<>();

    RegeocodeAddress() {
    }

    RegeocodeAddress(List<Address> found, RegeocodeQuery query) {
        if (found.isEmpty()) {
            return;
        }
        Address first = found.get(0);
        formatAddress = text(first.getAddressLine(0));
        province = text(first.getAdminArea());
        city = text(first.getLocality());
        district = text(first.getSubLocality());
        building = text(first.getPremises());
        streetNumber = new StreetNumber(text(first.getThoroughfare()), text(first.getSubThoroughfare()));
        float[] distance = new float[1];
        for (Address a : found) {
            if (!a.hasLatitude() || !a.hasLongitude()) {
                continue;
            }
            Location.distanceBetween(query.point.getLatitude(), query.point.getLongitude(), a.getLatitude(),
                    a.getLongitude(), distance);
            if (distance[0] <= query.radius) {
                String line = a.getAddressLine(0);
                // Every place gets an empty id and no ad code, so getAdCode gives null, unlike
                // AMap's POIs; a missing feature name falls back to the address line.
                pois.add(new PoiItem("", new LatLonPoint(a.getLatitude(), a.getLongitude()),
                        a.getFeatureName() != null ? a.getFeatureName() : line, line));
            }
        }
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    public String getFormatAddress() {
        return formatAddress;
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

    public String getBuilding() {
        return building;
    }

    public StreetNumber getStreetNumber() {
        return streetNumber;
    }

    public List<PoiItem> getPois() {
        return pois;
    }

    public String getNeighborhood() {
        return "";
    }

    public String getTownship() {
        return "";
    }

    public String getCityCode() {
        return "";
    }

    public String getAdCode() {
        return "";
    }

    public List<String> getBusinessAreas() {
        return Collections.emptyList();
    }

    public List<String> getAois() {
        return Collections.emptyList();
    }

    public List<String> getCrossroads() {
        return Collections.emptyList();
    }

    public List<String> getRoads() {
        return Collections.emptyList();
    }
}
