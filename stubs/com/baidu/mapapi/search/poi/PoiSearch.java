package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu place search. A city search is answered on the main thread from the
 * stand-in's place list (keyword in name or address, same city), paged by pageNum (from 0) and
 * pageCapacity; no match gives RESULT_NOT_FOUND with no list.
 */
public class PoiSearch {
    final Handler handler = new Handler(Looper.getMainLooper());
    OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        final PoiResult result = new PoiResult();
        // Unlike the Baidu SDK, no request goes to Baidu's service: matches come only from the
        // local Places list.
        List<PoiInfo> found = Places.search(option.city, option.keyword);
        int from = option.pageNum * option.pageCapacity;
        if (from >= found.size()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.allPoi = new ArrayList<>(found.subList(from, Math.min(found.size(), from + option.pageCapacity)));
        }
        final OnGetPoiSearchResultListener target = listener;
        handler.post(() -> {
            if (target != null) target.onGetPoiResult(result);
        });
        return true;
    }
}
