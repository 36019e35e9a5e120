package com.amap.api.services.core;

import android.content.Context;
import android.location.Address;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

/**
 * Part of the AMap stand-in (not an AMap class): the area code (adcode) AMap gives a place.
 * Android's Geocoder gives no codes, only the names of a place's province, city and district, so
 * the code is looked up by those names in the region table the app bundles (assets/area.json,
 * nodes {id, value, children} whose ids are the national area codes AMap's adcodes are): the
 * district's code, else the city's, else the province's; "" when the table has none of them.
 */
public final class AdCodes {
    private AdCodes() {
    }

    public static String of(Context context, Address a) {
        String code = "";
        try (InputStream in = context.getAssets().open("area.json")) {
            JSONArray level = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            String city = a.getLocality() != null ? a.getLocality() : a.getSubAdminArea();
            for (String name : new String[] {a.getAdminArea(), city, a.getSubLocality()}) {
                JSONObject found = null;
                for (int i = 0; level != null && i < level.length(); i++) {
                    if (level.getJSONObject(i).getString("value").equals(name)) {
                        found = level.getJSONObject(i);
                    }
                }
                if (found == null) {
                    break;
                }
                code = found.getString("id");
                level = found.optJSONArray("children");
            }
        } catch (Exception e) {
            // no table: no code
        }
        return code;
    }
}
