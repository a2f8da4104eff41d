/*
 * Plain fields that Gson fills from the refused answer; the check flags are ints, so test them
 * against 1.
 */
package com.app.lg4e.pojo;

/**
 * Data of a refused login that asks for more factors: which codes to check (1 = required) and the
 * account's e-mail, mobile and its country code.
 */
public class LoginVerifyBean {
    public int checkGoogle;
    public int checkSms;
    public int checkEmail;
    public String email;
    public String mobile;
    public String country_code;
}
