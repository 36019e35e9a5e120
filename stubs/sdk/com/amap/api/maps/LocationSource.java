package com.amap.api.maps;

import android.location.Location;

/**
 * Stand-in for AMap's LocationSource: gives the map its "my location" fixes once activated.
 */
public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
