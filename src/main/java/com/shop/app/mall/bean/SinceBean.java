/*
 * Holds a pickup point's name, phone, an address split from province down to town, and a user id,
 * all as strings read through getters.
 */
package com.shop.app.mall.bean;

import java.io.Serializable;

/**
 * 自提点
 */
public class SinceBean implements Serializable {
    /**
     * Implementing Serializable lets a whole point go through Java serialization, for example as
     * an Intent extra. Every field is a String, so no extra handling is needed for that.
     */
    public String name;
    public String mobile;
    public String province;
    public String city;
    public String county;
    public String town;
    public String address;
    public String user_id;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getTown() {
        return town;
    }

    public String getAddress() {
        return address;
    }

    public String getUser_id() {
        return user_id;
    }
}
