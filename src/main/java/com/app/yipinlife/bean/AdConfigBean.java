/*
 * Holds the ad-watch settings as parsed from the server answer, read through plain getters.
 */
package com.app.yipinlife.bean;

/**
 * Ad-watch settings of the traffic-dividend screen (yipin/ad/AdConfig).
 */
public class AdConfigBean {
    /**
     * The daily limit is kept as text, while watch_num is an int.
     */
    public String watch_ad_limit_day;
    public int watch_num;

    public String getWatch_ad_limit_day() {
        return watch_ad_limit_day;
    }

    public int getWatch_num() {
        return watch_num;
    }
}
