/*
 * Keeps the check's status and message as two strings, read through plain getters.
 */
package com.app.my.beans;

/**
 * 第三方绑定手机校验结果
 */
public class BindBean {
    public String bind_status;
    public String bind_msg;

    public String getBind_status() {
        return bind_status;
    }

    public String getBind_msg() {
        return bind_msg;
    }
}
