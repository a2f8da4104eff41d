/*
 * Holds one promoted member as shown in TuiGuangJinLuActivity's list: avatar, nickname, username,
 * mobile, and the edu and pindan values, all as strings.
 */
package com.app.yipinlife.bean;

/**
 * One promoted member (block/common/TuiKuangList, TuiKuangList2).
 */
public class TuiGuangJiluBean {
    public String avatar;
    public String nickname;
    public String username;
    public String mobile;
    /**
     * edu and pindan are text, so any numbers in them reach the screen unparsed.
     */
    public String edu;
    public String pindan;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUsername() {
        return username;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEdu() {
        return edu;
    }

    public String getPindan() {
        return pindan;
    }
}
