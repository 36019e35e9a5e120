package com.amap.api.maps.model;

/**
 * Stand-in for AMap's MyLocationStyle: how the map would draw the user's position.
 */
public class MyLocationStyle {
    BitmapDescriptor myLocationIcon;
    int radiusFillColor;
    float strokeWidth;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        myLocationIcon = icon;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }
}
