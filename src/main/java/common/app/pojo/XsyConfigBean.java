/*
 * App-wide settings object: a version number, a set of feature switches and two branding strings.
 * All switches are ints, not booleans, so callers test them against numbers. The getters and
 * setters only copy values and check nothing.
 */
package common.app.pojo;

/**
 * 应用配置（basic/config/GetXsyConfig）
 */
public class XsyConfigBean {

    /**
     * An int, so it can be compared numerically with another version value.
     */
    public int area_version;
    public int elect_voucher;
    public String logo_mobile;
    public String copyright;
    /**
     * The login and feature fields from here down are plain ints; any never set stays 0, and the
     * two strings stay null.
     */
    public int app_login_qq;
    public int app_login_wx;
    public int is_enable_mmverify;
    public int is_enable_offlinesupply;
    public int is_enable_sign;
    public int livevideo;
    /**
     * An int like the switches around it, not a text field holding a number.
     */
    public int phone_number;
    public int is_open_appupload;

    public int getArea_version() {
        return area_version;
    }

    public void setArea_version(int area_version) {
        this.area_version = area_version;
    }

    public int getElect_voucher() {
        return elect_voucher;
    }

    public void setElect_voucher(int elect_voucher) {
        this.elect_voucher = elect_voucher;
    }

    public String getLogo_mobile() {
        return logo_mobile;
    }

    public void setLogo_mobile(String logo_mobile) {
        this.logo_mobile = logo_mobile;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public int getApp_login_qq() {
        return app_login_qq;
    }

    public void setApp_login_qq(int app_login_qq) {
        this.app_login_qq = app_login_qq;
    }

    public int getApp_login_wx() {
        return app_login_wx;
    }

    public void setApp_login_wx(int app_login_wx) {
        this.app_login_wx = app_login_wx;
    }

    public int getIs_enable_mmverify() {
        return is_enable_mmverify;
    }

    public void setIs_enable_mmverify(int is_enable_mmverify) {
        this.is_enable_mmverify = is_enable_mmverify;
    }

    public int getIs_enable_offlinesupply() {
        return is_enable_offlinesupply;
    }

    public void setIs_enable_offlinesupply(int is_enable_offlinesupply) {
        this.is_enable_offlinesupply = is_enable_offlinesupply;
    }

    public int getIs_enable_sign() {
        return is_enable_sign;
    }

    public void setIs_enable_sign(int is_enable_sign) {
        this.is_enable_sign = is_enable_sign;
    }

    public int getLivevideo() {
        return livevideo;
    }

    public void setLivevideo(int livevideo) {
        this.livevideo = livevideo;
    }

    public int getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(int phone_number) {
        this.phone_number = phone_number;
    }

    public int getIs_open_appupload() {
        return is_open_appupload;
    }

    public void setIs_open_appupload(int is_open_appupload) {
        this.is_open_appupload = is_open_appupload;
    }

}
