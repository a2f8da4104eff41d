/*
 * Holds two int reminder flags, experience_invite and experience_use, read through getters.
 */
package com.app.yipinlife.bean;

/**
 * Coupon reminder flags of the Me tab.
 */
public class TiYanQuanTiShiBean {
    public int experience_invite;
    public int experience_use;

    public int getExperience_invite() {
        return experience_invite;
    }

    public int getExperience_use() {
        return experience_use;
    }
}
