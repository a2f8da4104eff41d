/*
 * Holds a single Android secret string with a getter and a setter.
 */
package common.app.pojo;

/**
 * 一键登录的配置
 */
public class PhoneAuthInfo {

    public String app_android_secret;

    public String getApp_android_secret() {
        return app_android_secret;
    }

    public void setApp_android_secret(String app_android_secret) {
        this.app_android_secret = app_android_secret;
    }

}
