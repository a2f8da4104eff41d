package com.app.pojo;

/**
 * Answer of a password reset.
 */
public class ResetPwdResultBean {
}
