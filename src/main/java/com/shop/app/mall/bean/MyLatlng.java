/*
 * Coordinates stored as strings with setters only; the fields are read directly.
 */
package com.shop.app.mall.bean;

/**
 * 当前定位的经纬度
 */
public class MyLatlng {
    public String latitude;
    public String longitude;

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
