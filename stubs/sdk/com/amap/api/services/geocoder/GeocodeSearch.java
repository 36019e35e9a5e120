package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

/**
 * Stand-in for AMap's GeocodeSearch: a reverse geocode is handed to Android's Geocoder on a worker
 * thread and its result posted to the listener on the main Looper, with code 1000 on success and
 * 1900 (with an empty address) when the Geocoder fails.
 */
public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final OnGeocodeSearchListener listener = this.listener;
        new Thread(() -> {
            RegeocodeAddress address;
            int code = 1000;
            try {
                List<Address> found = new Geocoder(context).getFromLocation(query.point.getLatitude(),
                        query.point.getLongitude(), 20);
                address = found == null ? new RegeocodeAddress() : new RegeocodeAddress(found, query);
            } catch (IOException | IllegalArgumentException e) {
                address = new RegeocodeAddress();
                code = 1900;
            }
            final RegeocodeResult result = new RegeocodeResult(address);
            final int resultCode = code;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, resultCode);
                }
            });
        }).start();
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }
}
