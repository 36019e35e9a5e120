package com.amap.api.maps;

/**
 * Stand-in for AMap's AMapOptions: the logo position constant the app sets.
 */
public final class AMapOptions {
    public static final int LOGO_POSITION_BOTTOM_RIGHT = 2;

    private AMapOptions() {
    }
}
