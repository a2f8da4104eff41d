package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * Stand-in for the Baidu geocoder. A reverse request is answered on the main thread from the
 * stand-in's place list: the nearest place gives the address and city, and the places near the point
 * are listed; with no place near, the answer is RESULT_NOT_FOUND.
 */
public class GeoCoder {
    final Handler handler = new Handler(Looper.getMainLooper());
    OnGetGeoCoderResultListener listener;
    boolean destroyed;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option.location == null) return false;
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = option.location;
        // Unlike the Baidu SDK, which asks Baidu's online service, this answer comes only from the
        // local Places list.
        List<PoiInfo> near = Places.near(option.location);
        if (near.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.address = near.get(0).address;
            result.addressDetail.city = near.get(0).city;
            result.poiList = near;
        }
        final OnGetGeoCoderResultListener target = listener;
        handler.post(() -> {
            if (target != null && !destroyed) target.onGetReverseGeoCodeResult(result);
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
    }
}
