package com.baidu.mapapi.map;

/** Stand-in for Baidu overlay options: describes an overlay that BaiduMap.addOverlay creates. */
public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
