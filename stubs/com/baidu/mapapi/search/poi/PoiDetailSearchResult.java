package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/** Stand-in for a Baidu place-detail answer type (the stand-in search sends only list answers). */
public class PoiDetailSearchResult extends SearchResult {
}
