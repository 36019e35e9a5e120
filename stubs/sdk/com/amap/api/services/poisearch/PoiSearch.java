package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AdCodes;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap's PoiSearch, answered by Android's Geocoder on a worker thread: the keyword is
 * looked up by name (inside the bound's box when there is a bound), an empty keyword with a bound
 * lists the addresses at the bound's centre, and places outside the bound's radius are dropped.
 * Android has no place categories or AMap city codes, so the query's types and city are not
 * applied; each place's area code comes from {@link AdCodes}. The page asked for is posted to the
 * listener on the main Looper, with code 1000, or 1900 (and no places) when the Geocoder fails.
 */
public class PoiSearch {
    private final Context context;
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context;
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final Query query = this.query;
        final SearchBound bound = this.bound;
        final OnPoiSearchListener listener = this.listener;
        new Thread(() -> {
            ArrayList<PoiItem> page = new ArrayList<>();
            int code = 1000;
            try {
                List<PoiItem> all = search(query, bound);
                int from = query.pageSize * query.pageNum;
                for (int i = from; i < all.size() && i < from + query.pageSize; i++) {
                    page.add(all.get(i));
                }
            } catch (IOException | IllegalArgumentException e) {
                code = 1900;
            }
            final PoiResult result = new PoiResult(page, query);
            final int resultCode = code;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) {
                    listener.onPoiSearched(result, resultCode);
                }
            });
        }).start();
    }

    private List<PoiItem> search(Query query, SearchBound bound) throws IOException {
        Geocoder geocoder = new Geocoder(context);
        int max = query.pageSize * (query.pageNum + 1);
        List<Address> found = null;
        if (bound == null) {
            if (query.keyword != null && query.keyword.length() > 0) {
                found = geocoder.getFromLocationName(query.keyword, max);
            }
        } else {
            double lat = bound.center.getLatitude();
            double lng = bound.center.getLongitude();
            if (query.keyword != null && query.keyword.length() > 0) {
                double dLat = bound.radius / 111320.0;
                double dLng = dLat / Math.cos(Math.toRadians(lat));
                found = geocoder.getFromLocationName(query.keyword, max, lat - dLat, lng - dLng, lat + dLat,
                        lng + dLng);
            } else {
                found = geocoder.getFromLocation(lat, lng, max);
            }
        }
        List<PoiItem> items = new ArrayList<>();
        float[] distance = new float[1];
        for (int i = 0; found != null && i < found.size(); i++) {
            Address a = found.get(i);
            if (!a.hasLatitude() || !a.hasLongitude()) {
                continue;
            }
            if (bound != null) {
                Location.distanceBetween(bound.center.getLatitude(), bound.center.getLongitude(), a.getLatitude(),
                        a.getLongitude(), distance);
                if (distance[0] > bound.radius) {
                    continue;
                }
            }
            String line = a.getAddressLine(0);
            PoiItem item = new PoiItem("", new LatLonPoint(a.getLatitude(), a.getLongitude()),
                    a.getFeatureName() != null ? a.getFeatureName() : line, line);
            item.setAdCode(AdCodes.of(context, a));
            items.add(item);
        }
        return items;
    }

    public static class Query {
        final String keyword;
        int pageSize = 20;
        int pageNum;

        public Query(String keyword, String types, String city) {
            this.keyword = keyword;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }
}
