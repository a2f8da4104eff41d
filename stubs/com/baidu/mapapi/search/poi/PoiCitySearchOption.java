package com.baidu.mapapi.search.poi;

/** Stand-in for a Baidu place search in one city: keyword, city and the page wanted. */
public class PoiCitySearchOption {
    String keyword, city;
    int pageCapacity = 10, pageNum;

    public PoiCitySearchOption keyword(String keyword) { this.keyword = keyword; return this; }
    public PoiCitySearchOption city(String city) { this.city = city; return this; }
    public PoiCitySearchOption pageCapacity(int pageCapacity) { this.pageCapacity = pageCapacity; return this; }
    public PoiCitySearchOption pageNum(int pageNum) { this.pageNum = pageNum; return this; }
}
