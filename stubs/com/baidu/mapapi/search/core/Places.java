package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The stand-in's own place list, which its geocoder and place search look up (there is no map
 * service here). Cities are compared without a trailing "市".
 */
public final class Places {
    static final Object[][] DATA = {
            {"天安门广场", "北京市东城区东长安街", "北京市", 39.9087, 116.3975},
            {"王府井百货大楼", "北京市东城区王府井大街255号", "北京市", 39.9149, 116.4107},
            {"北京西站", "北京市丰台区莲花池东路118号", "北京市", 39.8949, 116.3214},
            {"国家图书馆", "北京市海淀区中关村南大街33号", "北京市", 39.9436, 116.3236},
            {"外滩", "上海市黄浦区中山东一路", "上海市", 31.2400, 121.4900},
            {"南京路步行街", "上海市黄浦区南京东路", "上海市", 31.2356, 121.4750},
            {"上海虹桥站", "上海市闵行区申贵路1500号", "上海市", 31.1940, 121.3200},
            {"广州塔", "广州市海珠区阅江西路222号", "广州市", 23.1060, 113.3245},
            {"北京路步行街", "广州市越秀区北京路", "广州市", 23.1240, 113.2690},
    };
    /** How far (km) a point may lie from a place and still be described by it. */
    static final double NEAR_KM = 3.0;

    static PoiInfo poi(Object[] row) {
        PoiInfo poi = new PoiInfo();
        poi.name = (String) row[0];
        poi.address = (String) row[1];
        poi.city = (String) row[2];
        poi.location = new LatLng((Double) row[3], (Double) row[4]);
        return poi;
    }

    static String bareCity(String city) {
        city = city.trim();
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }

    /** Places in the city (any city when none is given) whose name or address holds the keyword. */
    public static List<PoiInfo> search(String city, String keyword) {
        List<PoiInfo> found = new ArrayList<>();
        String key = keyword == null ? "" : keyword.trim();
        for (Object[] row : DATA) {
            if (city != null && !city.trim().isEmpty() && !bareCity((String) row[2]).equals(bareCity(city))) continue;
            if (((String) row[0]).contains(key) || ((String) row[1]).contains(key)) found.add(poi(row));
        }
        return found;
    }

    /** Places within NEAR_KM of the point, nearest first. */
    public static List<PoiInfo> near(final LatLng point) {
        List<PoiInfo> found = new ArrayList<>();
        for (Object[] row : DATA) {
            PoiInfo poi = poi(row);
            if (km(point, poi.location) <= NEAR_KM) found.add(poi);
        }
        Collections.sort(found, (a, b) -> Double.compare(km(point, a.location), km(point, b.location)));
        return found;
    }

    static double km(LatLng a, LatLng b) {
        double x = Math.toRadians(b.longitude - a.longitude) * Math.cos(Math.toRadians((a.latitude + b.latitude) / 2));
        double y = Math.toRadians(b.latitude - a.latitude);
        return Math.sqrt(x * x + y * y) * 6371.0;
    }
}
