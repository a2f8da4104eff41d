/*
 * Reports whether message contains either of the two phrases; a null message throws
 * NullPointerException.
 */
package common.app.base.model;

/**
 * 错误信息是否为“账号在其他设备登录”（该情况另有弹窗，不再提示）
 */
public class OtherDeviceLoginCheck {

    public static boolean check(String message) {
        return message.contains("其他设备") || message.contains("异地登录");
    }
}
