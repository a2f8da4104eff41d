package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/** Stand-in for a Baidu marker icon: a bitmap or a drawable resource. */
public class BitmapDescriptor {
    public final Bitmap bitmap;
    public final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }
}
