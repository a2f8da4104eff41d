package com.app.pojo;

/**
 * The phone check's answer: the code that lets the security questions be set.
 */
public class CheckBean {
    public String code;

    public String getCode() {
        return code;
    }
}
