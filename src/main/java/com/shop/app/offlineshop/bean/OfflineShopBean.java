/*
 * Holds one offline shop for the lists and the map. It is Serializable, which lets it go into an
 * Intent or Bundle as an extra, and its coordinates are doubles.
 */
package com.shop.app.offlineshop.bean;

import java.io.Serializable;

/**
 * An offline shop of the shop lists and the map.
 */
public class OfflineShopBean implements Serializable {
    public String user_id;
    public String name;
    public String logo;
    public String address;
    public String distance;
    public double lat;
    public double lng;

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    /**
     * getLatitude and getLongitude read lat and lng. Both are 0 when unset, which is a real point
     * rather than a missing value.
     */
    public double getLatitude() {
        return lat;
    }

    public double getLongitude() {
        return lng;
    }
}
