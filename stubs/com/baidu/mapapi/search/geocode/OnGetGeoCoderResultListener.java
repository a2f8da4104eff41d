package com.baidu.mapapi.search.geocode;

/** Stand-in for the Baidu geocoder listener. */
public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);
    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
