package com.baidu.location;

/** Stand-in for the Baidu location SDK's client options; the stand-in client has no use for them beyond keeping them. */
public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy }

    public String coorType, addrType;
    public boolean needAddress, needLocationDescribe, needPoiList, openGps;
    public int scanSpan;
    public LocationMode locationMode;

    public void setCoorType(String coorType) { this.coorType = coorType; }
    public void setAddrType(String addrType) { this.addrType = addrType; }
    public void setIsNeedAddress(boolean need) { needAddress = need; }
    public void setIsNeedLocationDescribe(boolean need) { needLocationDescribe = need; }
    public void setIsNeedLocationPoiList(boolean need) { needPoiList = need; }
    public void setLocationMode(LocationMode mode) { locationMode = mode; }
    public void setOpenGps(boolean open) { openGps = open; }
    public void setScanSpan(int span) { scanSpan = span; }
}
