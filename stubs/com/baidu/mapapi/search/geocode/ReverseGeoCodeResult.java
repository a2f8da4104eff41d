package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/** Stand-in for a Baidu reverse-geocode answer: the point, its address and city, and the places near it. */
public class ReverseGeoCodeResult extends SearchResult {
    public static class AddressComponent {
        public String city;
    }

    LatLng location;
    String address;
    final AddressComponent addressDetail = new AddressComponent();
    List<PoiInfo> poiList;

    public LatLng getLocation() { return location; }
    public String getAddress() { return address; }
    public AddressComponent getAddressDetail() { return addressDetail; }
    public List<PoiInfo> getPoiList() { return poiList; }
}
