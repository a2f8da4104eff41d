package com.baidu.mapapi.map;

/** Stand-in for a Baidu map POI tap target (the plain map has none to tap). */
public class MapPoi {
}
