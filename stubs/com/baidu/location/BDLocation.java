package com.baidu.location;

/** Stand-in for the Baidu location SDK's BDLocation: one location answer (coordinates and address). */
public class BDLocation {
    double latitude, longitude;
    String city, district, street;

    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
    public String getStreet() { return street; }
    public String getAddrStr() { return city == null ? null : city + district + street; }
    /**
     * Always 0 here; the real one returns the fix's accuracy radius.
     */
    public float getRadius() { return 0f; }
    public float getDirection() { return 0f; }
}
