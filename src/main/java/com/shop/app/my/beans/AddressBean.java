/*
 * Holds a delivery address as read-only strings: the id, the recipient's name and mobile, the
 * region from province down to town, and detail.
 */
package com.shop.app.my.beans;

/**
 * A delivery address chosen for an order.
 */
public class AddressBean {
    public String id;
    public String name;
    public String mobile;
    /**
     * Region parts are kept as separate fields from widest to narrowest. No joined form exists
     * here, so a caller that shows one line must concatenate them with detail itself.
     */
    public String province;
    public String city;
    public String county;
    public String town;
    public String detail;

    public String getId() {
        return id;
    }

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

    public String getDetail() {
        return detail;
    }
}
