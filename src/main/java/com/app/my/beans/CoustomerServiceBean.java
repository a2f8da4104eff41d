/*
 * Four public strings per contact, which MyServiceAdapter reads directly without getters.
 */
package com.app.my.beans;

/**
 * 客服联系方式（user/user/Myservice）
 */
public class CoustomerServiceBean {
    public String name;
    public String mobile;
    public String qq;
    public String weixin;
}
