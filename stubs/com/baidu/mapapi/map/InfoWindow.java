package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for a Baidu info window: a view shown at a point, offset vertically by yOffset pixels. */
public class InfoWindow {
    public final View view;
    public final LatLng position;
    public final int yOffset;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
        this.position = position;
        this.yOffset = yOffset;
    }
}
