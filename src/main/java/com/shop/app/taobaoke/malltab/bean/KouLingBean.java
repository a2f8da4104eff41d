/*
 * Read-only holder for the share code, picture, profit, profit title and my_adzone_id strings. It
 * has getters only, so values can be set only through the public fields.
 */
package com.shop.app.taobaoke.malltab.bean;

/**
 * A product's share code (口令) with its picture and the promoter's profit.
 */
public class KouLingBean {
    public String pwd;
    public String pict_url;
    public String profit;
    public String profit_title;
    public String my_adzone_id;

    public String getPwd() {
        return pwd;
    }

    public String getPict_url() {
        return pict_url;
    }

    public String getProfit() {
        return profit;
    }

    public String getProfit_title() {
        return profit_title;
    }

    public String getMy_adzone_id() {
        return my_adzone_id;
    }
}
