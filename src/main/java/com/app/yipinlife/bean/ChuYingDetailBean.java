/*
 * Holds a trainee-merchant application as parsed from the server: a numeric status and the
 * applicant's name, phone, team and remark, all read through getters.
 */
package com.app.yipinlife.bean;

/**
 * The user's trainee-merchant application (chuying/common/ChuyingSupplyInfo).
 */
public class ChuYingDetailBean {
    /**
     * status is the only int field; the remaining fields are text.
     */
    public int status;
    public String xing_ming;
    public String mobile;
    public String team_name;
    public String remark;

    public int getStatus() {
        return status;
    }

    public String getXing_ming() {
        return xing_ming;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTeam_name() {
        return team_name;
    }

    public String getRemark() {
        return remark;
    }
}
