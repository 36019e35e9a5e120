package com.amap.api.maps.model;

/**
 * Stand-in for AMap's Marker: a marker the map keeps; nothing is drawn.
 */
public class Marker {
    final MarkerOptions options;
    int pixelX = -1;
    int pixelY = -1;
    boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    /** Pins the marker to a screen pixel of the map view instead of its position. */
    public void setPositionByPixels(int x, int y) {
        pixelX = x;
        pixelY = y;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }
}
