package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/** Stand-in for a Baidu forward-geocode answer (the stand-in geocoder only answers reverse requests). */
public class GeoCodeResult extends SearchResult {
}
